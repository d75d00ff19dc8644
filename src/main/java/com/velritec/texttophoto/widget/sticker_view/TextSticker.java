package com.velritec.texttophoto.widget.sticker_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A sticker that draws wrapped text over its background drawable. The box is four fifths of the
 * screen wide; resizeText shrinks the text until it is at most as tall as it is wide, and makes
 * the box as tall as the text.
 */
public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private final int width, padding;
    private int height;
    private final float maxTextSize, minTextSize;
    private float shadowRadius, shadowDx, shadowDy, neonRadius, neonDx, neonDy;
    private int shadowColor, neonColor;

    public TextSticker(@NonNull Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels * 4 / 5;
        padding = (int) (8 * metrics.density);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, metrics);
        textPaint.setColor(Color.BLACK);
        drawable = ContextCompat.getDrawable(context, getBgResouce());
        resizeText();
    }

    /**
     * The background, then the neon glow, then the text with its shadow.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        canvas.translate(padding, padding);
        if (neonColor != 0) {
            textPaint.setShadowLayer(neonRadius, neonDx, neonDy, neonColor);
            staticLayout.draw(canvas);
        }
        if (shadowColor != 0) {
            textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            textPaint.clearShadowLayer();
        }
        staticLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Lays the text out again after a change of text, font, size or alignment.
     */
    public TextSticker resizeText() {
        float size = maxTextSize;
        do {
            textPaint.setTextSize(size);
            staticLayout = new StaticLayout(text, textPaint, width - 2 * padding, alignment, 1f, 0f, false);
            size -= 2;
        } while (staticLayout.getHeight() > width && size >= minTextSize);
        height = staticLayout.getHeight() + 2 * padding;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getCurrentTextColor() {
        return textPaint.getColor();
    }

    public int getCurrentShadowColor() {
        return shadowColor;
    }

    public int getCurrentNeonColor() {
        return neonColor;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface, int style) {
        textPaint.setTypeface(Typeface.create(typeface, style));
        return this;
    }

    /**
     * The last argument is the colour's row in the palette; it does not change the drawing.
     */
    @NonNull
    @Override
    public TextSticker setShadowLayer(float radius, float dx, float dy, int color, int alpha) {
        shadowRadius = radius;
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        return this;
    }

    /**
     * A glow of neonColor around the letters. The last argument is the colour's row in the
     * palette; it does not change the drawing.
     */
    @NonNull
    @Override
    public TextSticker setTextNeon(float radius, float dx, float dy, int neonColor, int neonNumber) {
        neonRadius = radius;
        neonDx = dx;
        neonDy = dy;
        this.neonColor = neonColor;
        return this;
    }

    @NonNull
    @Override
    public TextSticker setTextSkewX(float value) {
        textPaint.setTextSkewX(value);
        return this;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        textPaint.setAlpha(alpha);
        return this;
    }

    /**
     * The background drawn behind the text.
     */
    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
