package com.velritec.texttophoto.widget.sticker_view;

/**
 * Custom event to flip the {@link Sticker}s horizontally.
 *
 */
public class FlipHorizontallyEvent extends AbstractFlipEvent {

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getFlipDirection() {
        // Horizontal flag alone; combined with 2 it gives 3.
        return 1;
    }
}
