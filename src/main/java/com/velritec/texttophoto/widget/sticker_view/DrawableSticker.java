package com.velritec.texttophoto.widget.sticker_view;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * A sticker that draws a picture (sticker, line, typography or border art).
 */
public class DrawableSticker extends Sticker {

    private Drawable drawable;

    /**
     * The option tab it was added from: 10 sticker, 11 line, 12 typography, 13 border.
     */
    private int stickerType;

    /**
     * The tint last applied with setColorFilter, 0 while untinted.
     */
    private int colorFilter;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    /**
     * Text only: a picture has no shadow.
     */
    @NonNull
    @Override
    public DrawableSticker setShadowLayer(float radius, float dx, float dy, int color, int alpha) {
        return this;
    }

    @NonNull
    @Override
    public DrawableSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    /**
     * Text only: a picture has no neon, so there is no text sticker to return.
     */
    @Override
    public TextSticker setTextNeon(float radius, float dx, float dy, int neonColor, int neonNumber) {
        return null;
    }

    /**
     * Text only: a picture is not skewed.
     */
    @NonNull
    @Override
    public DrawableSticker setTextSkewX(float value) {
        return this;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    public int getStickerType() {
        return stickerType;
    }

    public void setStickerType(int stickerType) {
        this.stickerType = stickerType;
    }

    public int getColorFilter() {
        return colorFilter;
    }

    /**
     * Paints the picture's shape in one colour. mutate() keeps the tint off other stickers made
     * from the same resource.
     */
    public void setColorFilter(int color) {
        colorFilter = color;
        drawable = drawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
