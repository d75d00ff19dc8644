package com.velritec.texttophoto.widget.sticker_view;

import android.view.MotionEvent;

/**
 * The event when the icon is clicked,
 * the sticker will be removed from the sticker pane.
 *
 */
public class DeleteIconEvent implements StickerIconEvent {
    /**
     * On action up.
     *
     * @param stickerView the sticker view
     * @param event       the event
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Removes whichever sticker is current when the finger lifts. Down and move do nothing, so
        // a tap removes one sticker.
        stickerView.removeCurrentSticker();
    }

    /**
     * On action down.
     *
     * @param stickerView the sticker view
     * @param event       the event
     */
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    /**
     * On action move.
     *
     * @param stickerView the sticker view
     * @param event       the event
     */
    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }
}
