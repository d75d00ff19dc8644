/*
 * Declares an icon's touch handlers for down, move and up, each receiving the StickerView and
 * MotionEvent.
 */
package com.velritec.texttophoto.widget.sticker_view;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionUp(StickerView stickerView, MotionEvent event);

    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);
}
