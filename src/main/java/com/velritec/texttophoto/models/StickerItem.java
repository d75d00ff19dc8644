package com.velritec.texttophoto.models;

/**
 * A sticker drawable, and whether it wears the "new" badge.
 */
public class StickerItem {
    private int imageSticker;
    private boolean isNewSticker;

    public StickerItem(int imageSticker) {
        this.imageSticker = imageSticker;
    }

    public int getImageSticker() {
        return imageSticker;
    }

    public boolean isNewSticker() {
        return isNewSticker;
    }
}
