/*
 * Shows a five-column grid of stickers for the sticker, line, typography or border tab, pairing
 * each sticker with a preview taken from a parallel list. initUI chooses both lists from tabsType,
 * and each SubStickerItem gets the preview and the sticker at the same index.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velritec.texttophoto.adapter.SubStickerItem;
import com.velritec.texttophoto.models.StickerItem;

import java.util.ArrayList;
import java.util.List;

public class OptionTabsStickerImage extends OptionTabsBase {
    private List<StickerItem> stickerItemsPreview = new ArrayList<>() ;
    private List<StickerItem> stickerItems= new ArrayList<>() ;

    public OptionTabsStickerImage(Context context, OnClickItem onClickItem, boolean isShowCloseImage, int tabsType) {
        super(context, onClickItem, isShowCloseImage, tabsType);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // For the plain sticker tab one source serves as both preview and sticker; any other
        // unhandled tabsType keeps both lists empty, so the grid shows nothing.
        switch (tabsType) {
            case DataOptionTabs.TABS_STICKER_STICKER:
                this.stickerItemsPreview = DataOptionTabs.getImageSticker();
                this.stickerItems = DataOptionTabs.getImageSticker();
                break;
            case DataOptionTabs.TABS_STICKER_LINE:
                this.stickerItemsPreview = DataOptionTabs.getLineStickerPreview();
                this.stickerItems = DataOptionTabs.getLineSticker();
                break;
            case DataOptionTabs.TABS_STICKER_TYPOGRAPHY:
                this.stickerItemsPreview = DataOptionTabs.getTypoStickerPreview();
                this.stickerItems = DataOptionTabs.getTypoSticker();
                break;
            case DataOptionTabs.TABS_STICKER_BORDER:
                this.stickerItemsPreview = DataOptionTabs.getBorderStickerPreview();
                this.stickerItems = DataOptionTabs.getBorderSticker();
                break;
            default:
                break;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5, RecyclerView.VERTICAL, false);
        rcvOptionsEffect.setLayoutManager(gridLayoutManager);
        // The loop is bounded by stickerItems, so the preview list must be at least as long.
        for (int i = 0; i < stickerItems.size(); i++) {
            SubStickerItem item = new SubStickerItem(String.valueOf(i));
            item.setStickerItemPreview(stickerItemsPreview.get(i));
            item.setStickerItem(stickerItems.get(i));
            // A span count of 5 on each item matches the five columns set on the layout manager
            // above.
            item.setSpanCount(5);
            items.add(item);
        }
        adapter.updateDataSet(items);
    }
}
