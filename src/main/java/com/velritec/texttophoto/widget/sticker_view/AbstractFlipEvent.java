package com.velritec.texttophoto.widget.sticker_view;

import android.view.MotionEvent;

/**
 * Base class to provide for concrete impls of an event on up to flip a Sticker.
 *
 */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    /**
     * On action up.
     *
     * @param stickerView the sticker view
     * @param event       the event
     */
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // The flip happens only on release, once per tap, because down and move do nothing. Each
        // subclass supplies the direction.
        stickerView.flipCurrentSticker(getFlipDirection());
    }

    /**
     * The concrete direction to flip a sticker.
     *
     * @return the flip direction flags: 1 horizontally, 2 vertically, 3 both
     */
    protected abstract int getFlipDirection();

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
