/*
 * Shows a five-column grid of color swatches from TemplateResource.colorHexString, and for the
 * shadow and neon tab types puts a default entry first. It keeps the ColorTemplateItem selection
 * in step with either a tap or a color passed to changeCurrentColor, and refreshes the adapter
 * after each change. Taps still reach onClickItem through the base class.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.ColorDefaultItem;
import com.velritec.texttophoto.adapter.ColorTemplateItem;
import com.velritec.texttophoto.screen.template_screen.TemplateResource;
import com.velritec.texttophoto.utils.Toolbox;
import com.velritec.texttophoto.widget.SpaceItemDecorationNew;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

public class OptionTabsColor extends OptionTabsBase {
    public OptionTabsColor(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        GridLayoutManager gridLayoutManager = new SmoothScrollGridLayoutManager(getContext(), 5);
        rcvOptionsEffect.setLayoutManager(gridLayoutManager);
        // One dp converted to pixels for the current screen density, used as the left and right
        // spacing around each swatch.
        int space = Toolbox.dpToPx(1.0F, getResources());
        rcvOptionsEffect.addItemDecoration(new SpaceItemDecorationNew(space,0,space,0));
        rcvOptionsEffect.setAdapter(adapter);
        // These tab types get an extra transparent "default" entry
        if (tabsType == DataOptionTabs.TABS_COLOR_SHADOW || tabsType == DataOptionTabs.TABS_COLOR_NEON){
            ColorDefaultItem item = new ColorDefaultItem("default");
            item.setSpanCount(5);
            item.setColorHexString("#00FFFFFF");
            items.add(item);
        }

        for (int i = 0; i < TemplateResource.colorHexString.length; i++) {
            // Ids are the array index as text, for example "0" for the first color, so they never
            // equal the "default" id.
            ColorTemplateItem item = new ColorTemplateItem(String.valueOf(i));
            item.setColorHexString(TemplateResource.colorHexString[i]);
            item.setSpanCount(5);
            items.add(item);
        }
        adapter.updateDataSet(items);
        ivMore.setOnClickListener(view -> {
            if (onClickItem != null) {
                onClickItem.hideTabs(tabsType);
            }
        });
    }
    /**
     * Marks as selected each color item whose parsed hex value equals currentColor and clears the
     * rest; currentColor is an ARGB int, so 0xFFFF0000 matches "#FF0000", because parseColor
     * treats six-digit values as opaque.
     */
    public void changeCurrentColor(int currentColor) {
        for (AbstractItem abstractItem : items) {
            if (abstractItem instanceof ColorTemplateItem) {
                ColorTemplateItem temp = (ColorTemplateItem) abstractItem;
                if (currentColor == Color.parseColor(temp.getColorHexString())) {
                    temp.setSelected(true);
                } else {
                    temp.setSelected(false);
                }
            }
        }
        adapter.updateDataSet(items);
    }
    @Override
    public boolean onItemClick(View view, int position) {
        // Selection goes by id, so tapping the default entry, whose id is "default", leaves every
        // numbered color item unselected.
        AbstractItem item = (AbstractItem) adapter.getItem(position);
        for (AbstractItem abstractItem : items){
            if (abstractItem instanceof ColorTemplateItem){
                if (item.getId().equals(abstractItem.getId())){
                    ((ColorTemplateItem) abstractItem).setSelected(true);
                }else {
                    ((ColorTemplateItem) abstractItem).setSelected(false);
                }
            }
        }
        adapter.updateDataSet(items);
        // The base call then forwards the tapped item to onClickItem, looked up by the same
        // position.
        return super.onItemClick(view, position);
    }
}
