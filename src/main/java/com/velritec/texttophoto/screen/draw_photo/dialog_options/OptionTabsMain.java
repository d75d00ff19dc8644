/*
 * Shows one row of option buttons whose icons and labels come from the DataOptionTabs arrays
 * chosen by tabsType: main, text, decorate or alignment. Taps reach onClickItem through the base
 * class, so the position passed tells which entry of that array was chosen.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.OptionTabsItem;

public class OptionTabsMain extends OptionTabsBase {
    private int[] optionIcons;
    private String[] optionNames;

    public OptionTabsMain(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // tabsType is expected to be one of these four values, because nothing else sets the
        // arrays used below.
        switch (tabsType) {
            case DataOptionTabs.TABS_MAIN:
                this.optionIcons = DataOptionTabs.optionIconsMain;
                this.optionNames = DataOptionTabs.optionNamesMain;
                break;
            case DataOptionTabs.TABS_TEXT:
                this.optionIcons = DataOptionTabs.optionIconsText;
                this.optionNames = DataOptionTabs.optionNamesText;
                break;
            case DataOptionTabs.TABS_DECORATE:
                this.optionIcons = DataOptionTabs.optionIconsDecorate;
                this.optionNames = DataOptionTabs.optionNamesDecorate;
                break;
            case DataOptionTabs.TABS_ALIGNMENT:
                this.optionIcons = DataOptionTabs.optionIconsAlignment;
                this.optionNames = DataOptionTabs.optionNamesAlignment;
                break;
            default:
                break;
        }
        // The column count equals the icon count, so every option fits in a single row; for
        // example, four icons give four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), optionIcons.length, RecyclerView.VERTICAL, false);
        rcvOptionsEffect.setLayoutManager(gridLayoutManager);
        for (int i = 0; i < optionIcons.length; i++) {
            OptionTabsItem item = new OptionTabsItem(String.valueOf(i));
            item.setIconResId(optionIcons[i]);
            // optionNames is indexed with the icon loop's counter, so it must be at least as long
            // as optionIcons.
            item.setOptionName(optionNames[i]);
            items.add(item);
        }
        adapter.updateDataSet(items);
    }
}
