package com.velritec.texttophoto.widget.sticker_view;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Geometry helpers for the sticker canvas.
 */
public class StickerUtils {

    /**
     * Sets r to the smallest rectangle holding every (x, y) pair of array.
     */
    public static void trapToRect(@NonNull RectF r, @NonNull float[] array) {
        r.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            r.left = Math.min(r.left, array[i - 1]);
            r.right = Math.max(r.right, array[i - 1]);
            r.top = Math.min(r.top, array[i]);
            r.bottom = Math.max(r.bottom, array[i]);
        }
    }
}
