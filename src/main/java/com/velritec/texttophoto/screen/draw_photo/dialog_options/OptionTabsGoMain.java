/*
 * Shows two fixed entries in a horizontal list, one for backgrounds and one for the library, each
 * with its own tint, label and icon. Taps reach onClickItem through the base class with the
 * entry's position.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.OptionTabsHomeItem;
import com.spacifi.photocaption.R;

public class OptionTabsGoMain extends OptionTabsBase {
    public OptionTabsGoMain(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rcvOptionsEffect.setLayoutManager(layoutManager);
        OptionTabsHomeItem item = new OptionTabsHomeItem("One");
        item.setColorTint(getResources().getColor(R.color.orange));
        item.setName(getContext().getString(R.string.tabs_background));
        item.setImageResId(R.drawable.ic_bg_text_on);
        OptionTabsHomeItem item2 = new OptionTabsHomeItem("Two");
        item2.setColorTint(getResources().getColor(R.color.purple));
        item2.setName(getContext().getString(R.string.tabs_library));
        item2.setImageResId(R.drawable.ic_album_text_on);
        // The order of adding puts the background entry at position 0 and the library entry at
        // position 1, and these are the positions a listener receives.
        items.add(item);
        items.add(item2);
        adapter.updateDataSet(items);
    }
}
