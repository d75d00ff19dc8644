package com.velritec.texttophoto.widget.sticker_view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A control drawn on a corner of the selected sticker; a touch on it runs its icon event.
 */
public class BitmapStickerIcon extends DrawableSticker implements StickerIconEvent {

    /**
     * The corner of the selected sticker the icon sits on.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    private final int gravity;
    private StickerIconEvent iconEvent;
    private float x, y, radius = 30f;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }

    /**
     * A disc of the paint with the icon's picture on it, centred on (x, y).
     */
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        getDrawable().setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        getDrawable().draw(canvas);
    }

    /**
     * Whether (px, py) falls on the icon's disc.
     */
    public boolean contains(float px, float py) {
        return (px - x) * (px - x) + (py - y) * (py - y) <= radius * radius;
    }

    public int getGravity() {
        return gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(stickerView, event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(stickerView, event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(stickerView, event);
    }
}
