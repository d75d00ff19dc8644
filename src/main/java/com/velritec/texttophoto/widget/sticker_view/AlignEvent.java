/*
 * Handles a sticker icon by calling onAlignClick on the listener given at construction when the
 * touch lifts. Down and move events are ignored.
 */
package com.velritec.texttophoto.widget.sticker_view;

import android.view.MotionEvent;

import com.velritec.texttophoto.listener.EventAlign;

/**
 * Icon event that forwards a tap to the align listener.
 *
 */
public class AlignEvent implements StickerIconEvent {

    EventAlign eventAlign;

    public AlignEvent(EventAlign eventAlign) {
        this.eventAlign = eventAlign;
    }

    /**
     * The listener must be non-null, since it is called directly. The view and the event are not
     * used.
     */
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        eventAlign.onAlignClick();
    }

    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

}
