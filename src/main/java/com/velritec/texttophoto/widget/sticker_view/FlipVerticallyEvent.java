package com.velritec.texttophoto.widget.sticker_view;

/**
 * Custom event to flip the {@link Sticker}s vertically.
 *
 */
public class FlipVerticallyEvent extends AbstractFlipEvent {

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getFlipDirection() {
        // Vertical flag alone; combined with 1 it gives 3.
        return 2;
    }
}
