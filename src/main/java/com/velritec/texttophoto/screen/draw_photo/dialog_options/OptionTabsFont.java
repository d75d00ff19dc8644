/*
 * Shows font choices from DataOptionTabs.getImageFont() as a five-column vertical grid, and taps
 * go through the base class's forwarding with the item's position.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.FontTextItem;

public class OptionTabsFont extends OptionTabsBase {
    public OptionTabsFont(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        rcvOptionsEffect.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < DataOptionTabs.getImageFont().size(); i++) {
            // Ids are the list index as text, and the span count of 5 set on each item matches the
            // grid's five columns; all items are pushed to the adapter in one updateDataSet call
            // after the loop.
            FontTextItem item = new FontTextItem(String.valueOf(i));
            item.setFontText(DataOptionTabs.getImageFont().get(i));
            item.setSpanCount(5);
            items.add(item);
        }
        adapter.updateDataSet(items);
    }
}
