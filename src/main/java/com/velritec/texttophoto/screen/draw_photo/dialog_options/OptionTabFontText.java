/*
 * Shows the text font choices as a single-column vertical list, with one item for each entry of
 * DataOptionTabs.getFontTextNew(). Clicks are reported through each item's own listener rather
 * than through the base class's adapter path.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.TextFontItem;

public class OptionTabFontText extends OptionTabsBase {
    public OptionTabFontText(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1, RecyclerView.VERTICAL, false);
        rcvOptionsEffect.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < DataOptionTabs.getFontTextNew().size(); i++) {
            TextFontItem item = new TextFontItem(String.valueOf(i));
            item.setFontTextNew(DataOptionTabs.getFontTextNew().get(i));
            // Each item's listener passes its view, position, item and tab type unchanged to
            // onClickItem, and the null check lets the tab run with no callback set.
            item.setOnClickItem((view, position, item1, tabsType) -> {
                if (onClickItem != null) {
                    onClickItem.onClickItem(view,position,item1, tabsType);
                }
            });
            items.add(item);
        }
        adapter.updateDataSet(items);
    }
    /**
     * Overrides the base forwarding so that adapter-level clicks send nothing, leaving the
     * per-item listener set in initUI as this tab's only route to onClickItem.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        return false;
    }
}
