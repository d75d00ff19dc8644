package com.velritec.texttophoto.widget.sticker_view;

/**
 * Custom event to flip the {@link Sticker}s both vertically AND horizontally on the same {@link Sticker}.
 *
 */
public class FlipBothDirectionsEvent extends AbstractFlipEvent {

    /**
     * {@inheritDoc}
     */
    @Override
    protected int getFlipDirection() {
        // Flag 1 (horizontal) and flag 2 (vertical) together.
        return 3;
    }
}
