package com.velritec.texttophoto.widget.sticker_view;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntDef;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.spacifi.photocaption.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The type Sticker.
 *
 */
public abstract class Sticker {

    /**
     * The background none of text string
     */
    private boolean backgroundEnable = false;

    /**
     * The Bound points.
     */
    private final float[] boundPoints = new float[8];

    /**
     * Use isFlippedHorizontally() instead
     */
    private boolean isFlippedHorizontally;

    /**
     * Use isFlippedVertically() instead
     */
    private boolean isFlippedVertically;

    /**
     * The Is selected.
     */
    private boolean isSelected = true;

    /**
     * The Mapped bounds.
     */
    private final float[] mappedBounds = new float[8];

    /**
     * The Matrix.
     */
    private final Matrix matrix = new Matrix();

    /**
     * The Matrix values.
     */
    private final float[] matrixValues = new float[9];

    /**
     * X, Y position of the STICKER for the left or top of the TEXT in the EDITOR PANE
     */
    private PointF currentPoint = new PointF();

    /**
     * Flag for Rotation around the EDITOR PANE
     */
    public boolean rotate = false;

    /**
     * The Trapped rect.
     */
    private final RectF trappedRect = new RectF();

    /**
     * The Unrotated point.
     */
    private final float[] unrotatedPoint = new float[2];

    /**
     * The Unrotated wrapper corner.
     */
    private final float[] unrotatedWrapperCorner = new float[8];

    /**
     * For when the text is bulked up to have a background.
     */
    private int alphaBackground = 80;

    /**
     * The background resource id.
     */
    private int bgResouce = R.drawable.bg_color_00;

    /**
     * For when the text is bulked up to have a background.
     *
     * @return the alpha background
     */
    public int getAlphaBackground() {
        return alphaBackground;
    }

    /**
     * For when the text is bulked up to have a background.
     *
     * @param alphaBackground the alpha background
     */
    public void setAlphaBackground(int alphaBackground) {
        // Stored without range checks. The default is 80.
        this.alphaBackground = alphaBackground;
    }

    /**
     * For when the text is bulked up to have a background.
     *
     * @return the background resource id
     */
    public int getBgResouce() {
        return bgResouce;
    }

    /**
     * Sets the background resource id.
     *
     * @param bgResouce the background resource id
     */
    public void setBgResouce(int bgResouce) {
        this.bgResouce = bgResouce;
    }

    /**
     * Is background enabled. Defaults to false.
     *
     * @return the boolean
     */
    public boolean isBackgroundEnable() {
        return backgroundEnable;
    }

    /**
     * Sets background enable.
     *
     * @param backgroundEnable the background enable
     */
    public void setBackgroundEnable(boolean backgroundEnable) {
        this.backgroundEnable = backgroundEnable;
    }

    /**
     * Scale matrix.
     *
     * @param v  the v
     * @param v1 the v 1
     */
    public void scaleMatrix(float v, float v1) {
        // postScale applies after the existing transform and scales about the origin, so the
        // sticker also moves. A corner at (100, 0) scaled by 2 lands at (200, 0).
        matrix.postScale(v, v1);
    }

    /**
     * Position of the left or top of the TEXT in the EDITOR PANE, more or less
     *
     * @return the current point
     */
    public PointF getCurrentPoint() {
        // Returns the stored object itself, so changes to it change the sticker. It is null after
        // setPoint(null).
        return currentPoint;
    }

    /**
     * Draw.
     *
     * @param canvas the canvas
     */
    public abstract void draw(@NonNull Canvas canvas);

    /**
     * Gets drawable.
     *
     * @return the drawable
     */
    @NonNull
    public abstract Drawable getDrawable();

    /**
     * Sets drawable.
     *
     * @param drawable the drawable
     * @return the drawable
     */
    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    /**
     * Sets shadow layer.
     *
     * @param radius the radius
     * @param dx     the dx
     * @param dy     the dy
     * @param color  the color
     * @param alpha  the alpha
     * @return the shadow layer
     */
    @NonNull
    public abstract Sticker setShadowLayer(float radius, float dx, float dy, int color, int alpha);


    /**
     * Sets alpha.
     *
     * @param alpha The new alpha, between 255 (opaque) and 0 (transparent)
     * @return the alpha
     */
    @NonNull
    public abstract Sticker setAlpha(@IntRange(from = 0, to = 255) int alpha);

    /**
     * Text Neon.
     *
     * @param radius     the radius
     * @param dx         dx value
     * @param dy         dy value
     * @param neonColor  neon color
     * @param neonNumber the neon number
     * @return the sticker
     */
    @NonNull
    public abstract TextSticker setTextNeon(float radius, float dx, float dy, int neonColor, int neonNumber);

    /**
     * Text skew.
     *
     * @param value skew(-x, 0)
     * @return text skeW(-x, 0)
     */
    @NonNull
    public abstract Sticker setTextSkewX(float value);

    /**
     * Gets width.
     *
     * @return natural width of drawable
     */
    public abstract int getWidth();

    /**
     * Gets height.
     *
     * @return natural height of drawable
     */
    public abstract int getHeight();

    /**
     * Gets matrix.
     *
     * @return current matrix instance
     */
    @NonNull
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Sets matrix.
     *
     * @param matrix the matrix
     * @return this sticker
     */
    public Sticker setMatrix(@Nullable Matrix matrix) {
        // Copies the values, so later edits to the argument do not affect the sticker. A null
        // argument resets this matrix to identity.
        this.matrix.set(matrix);
        return this;
    }

    /**
     * Is flipped horizontally.
     *
     * @return the boolean
     */
    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    /**
     * Sets flipped horizontally.
     *
     * @param flippedHorizontally the flipped horizontally
     * @return this sticker
     */
    @NonNull
    public Sticker setFlippedHorizontally(boolean flippedHorizontally) {
        // Only records the flag. It changes the corner order in getBoundPoints, not the matrix.
        isFlippedHorizontally = flippedHorizontally;
        return this;
    }

    /**
     * Is flipped vertically.
     *
     * @return the boolean
     */
    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    /**
     * Sets flipped vertically.
     *
     * @param flippedVertically the flipped vertically
     * @return this sticker
     */
    @NonNull
    public Sticker setFlippedVertically(boolean flippedVertically) {
        isFlippedVertically = flippedVertically;
        return this;
    }

    /**
     * Is selected boolean.
     *
     * @return the boolean
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Sets selected.
     *
     * @param selected the selected
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Release. Nothing.
     */
    public void release() {
        // Do nothing...
    }

    /**
     * Visual position of the STICKERED TEXT in the EDITOR PANE.
     *
     * @param point the point
     */
    public void setPoint(PointF point) {
        if (currentPoint == null) {
            currentPoint = new PointF();
        }
        // Keeps the caller's object; it is not copied.
        currentPoint = point;
    }

    /**
     * Gets bound points.
     *
     * @return the bound points
     */
    public float[] getBoundPoints() {
        // A new array on every call.
        float[] points = new float[8];
        getBoundPoints(points);
        return points;
    }

    /**
     * Fills the corner points, taking the flipped state into account.
     *
     * @param dst the dst
     */
    public void getBoundPoints(@NonNull float[] dst) {
        // dst needs at least 8 entries and receives four (x, y) pairs: top-left, top-right,
        // bottom-left, bottom-right as shown. Flipping swaps which natural corners land there. For
        // 100x40 flipped horizontally: (100,0), (0,0), (100,40), (0,40).
        if (isFlippedHorizontally()) {
            if (isFlippedVertically()) {
                dst[0] = getWidth();
                dst[1] = getHeight();
                dst[2] = 0f;
                dst[3] = getHeight();
                dst[4] = getWidth();
                dst[5] = 0f;
                dst[6] = 0f;
                dst[7] = 0f;
            } else {
                dst[0] = getWidth();
                dst[1] = 0f;
                dst[2] = 0f;
                dst[3] = 0f;
                dst[4] = getWidth();
                dst[5] = getHeight();
                dst[6] = 0f;
                dst[7] = getHeight();
            }
        } else {
            if (isFlippedVertically()) {
                dst[0] = 0f;
                dst[1] = getHeight();
                dst[2] = getWidth();
                dst[3] = getHeight();
                dst[4] = 0f;
                dst[5] = 0f;
                dst[6] = getWidth();
                dst[7] = 0f;
            } else {
                dst[0] = 0f;
                dst[1] = 0f;
                dst[2] = getWidth();
                dst[3] = 0f;
                dst[4] = 0f;
                dst[5] = getHeight();
                dst[6] = getWidth();
                dst[7] = getHeight();
            }
        }
    }

    /**
     * Gets mapped bound points.
     *
     * @return the mapped bound points
     */
    @NonNull
    public float[] getMappedBoundPoints() {
        float[] dst = new float[8];
        // The flip-aware corners, passed through the sticker's matrix.
        getMappedPoints(dst, getBoundPoints());
        return dst;
    }

    /**
     * Gets mapped points.
     *
     * @param src the src
     * @return the mapped points
     */
    @NonNull
    public float[] getMappedPoints(@NonNull float[] src) {
        // dst is sized to match src, so any number of (x, y) pairs can be mapped.
        float[] dst = new float[src.length];
        getMatrix().mapPoints(dst, src);
        return dst;
    }

    /**
     * Gets mapped points.
     *
     * @param dst the dst
     * @param src the src
     */
    public void getMappedPoints(@NonNull float[] dst, @NonNull float[] src) {
        getMatrix().mapPoints(dst, src);
    }

    /**
     * Gets bound.
     *
     * @return the bound
     */
    @NonNull
    public RectF getBound() {
        RectF bound = new RectF();
        getBound(bound);
        return bound;
    }

    /**
     * Gets bound. Natural size.
     *
     * @param bound initial bound
     */
    public void getBound(@NonNull RectF bound) {
        // Natural size only; ignores both the matrix and the flip flags.
        bound.set(0, 0, getWidth(), getHeight());
    }

    /**
     * Gets mapped bound.
     *
     * @return the mapped bound
     */
    @NonNull
    public RectF getMappedBound() {
        RectF dst = new RectF();
        getMappedBound(dst, getBound());
        return dst;
    }

    /**
     * Gets mapped bound.
     *
     * @param dst    the dst
     * @param bounds the bounds
     */
    public void getMappedBound(@NonNull RectF dst, @NonNull RectF bounds) {
        // mapRect returns the axis-aligned box around the transformed rect, so rotation enlarges
        // it. A 100x100 sticker rotated 45 degrees gives about 141x141.
        getMatrix().mapRect(dst, bounds);
    }

    /**
     * Gets center point.
     *
     * @return the center point
     */
    @NonNull
    public PointF getCenterPoint() {
        PointF dst = new PointF();
        getCenterPoint(dst);
        return dst;
    }

    /**
     * Gets center point.
     *
     * @param dst the dst
     */
    public void getCenterPoint(@NonNull PointF dst) {
        // 1f forces float division, so a width of 5 gives 2.5, not 2.
        dst.set(1f * getWidth() / 2, 1f * getHeight() / 2);
    }

    /**
     * Gets mapped center point.
     *
     * @return the mapped center point
     */
    @NonNull
    public PointF getMappedCenterPoint() {
        PointF dst = getCenterPoint();
        // Allocates its own scratch arrays; the other overload lets callers reuse buffers.
        getMappedCenterPoint(dst, new float[2], new float[2]);
        return dst;
    }

    /**
     * Gets mapped center point.
     *
     * @param dst      the dst
     * @param mappedPt the mapped pt
     * @param pt       the pt
     */
    public void getMappedCenterPoint(@NonNull PointF dst, @NonNull float[] mappedPt, @NonNull float[] pt) {
        // mappedPt and pt need at least 2 entries. dst ends up holding the mapped centre.
        getCenterPoint(dst);
        pt[0] = dst.x;
        pt[1] = dst.y;
        getMappedPoints(mappedPt, pt);
        dst.set(mappedPt[0], mappedPt[1]);
    }

    /**
     * Gets current scale.
     *
     * @return the current scale
     */
    public float getCurrentScale() {
        return getMatrixScale(getMatrix());
    }

    /**
     * Gets current height.
     *
     * @return the current height
     */
    public float getCurrentHeight() {
        // Uses the x-axis scale for height too, so under non-uniform scaling this is not the true
        // height.
        return getMatrixScale(getMatrix()) * getHeight();
    }

    /**
     * Gets current width.
     *
     * @return the current width
     */
    public float getCurrentWidth() {
        return getMatrixScale(getMatrix()) * getWidth();
    }

    public float getMatrixScale(@NonNull Matrix matrix) {
        // Length of the matrix's first column, which rotation does not change. A scale of 2
        // rotated 30 degrees has MSCALE_X 1.732 and MSKEW_Y 1, giving sqrt(3 + 1) = 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2));
    }

    public float getCurrentAngle() {
        return getMatrixAngle(getMatrix());
    }

    public float getMatrixAngle(@NonNull Matrix matrix) {
        // For rotation θ, MSKEW_X is -s·sinθ and MSCALE_X is s·cosθ, so atan2 yields -θ and the
        // negation restores θ. For 30 degrees: atan2(-0.5, 0.866) is -30, returned as 30.
        return (float) Math.toDegrees(-(Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
    }

    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0, to = 9) int valueIndex) {
        // Reuses one values buffer per sticker, overwritten on every call.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    public boolean contains(float x, float y) {
        final float[] point = new float[]{x, y};
        return contains(point);
    }

    /**
     * Rotates the mapped corners and the touch point back by the current angle, so the sticker is
     * axis-aligned and a plain rectangle test matches its rotated outline. Uses shared scratch
     * fields, so calls on one sticker must not overlap.
     */
    public boolean contains(@NonNull float[] point) {
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-getCurrentAngle());

        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tempMatrix.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tempMatrix.mapPoints(unrotatedPoint, point);

        StickerUtils.trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }

    /**
     * Location of the desired point of the STICKERED TEXT within the EDITOR PANE.
     */
    @IntDef(flag = true, value = {
            Position.LEFT,
            Position.TOP,
            Position.RIGHT,
            Position.BOTTOM,
            Position.CENTER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        /**
         * The left side of the STICKERED TEXT.
         */
        int LEFT = 4;
        /**
         * The top of the STICKERED TEXT.
         */
        int TOP = 2;
        /**
         * The right side of the STICKERED TEXT.
         */
        int RIGHT = 8;
        /**
         * The bottom of the STICKERED TEXT.
         */
        int BOTTOM = 16;
        /**
         * The center point all sides of the STICKERED TEXT.
         */
        int CENTER = 1;
    }

}
