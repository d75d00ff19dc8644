/*
 * Draws an ordered list of stickers over the child views and lets the user select, drag,
 * pinch-zoom, rotate, flip, replace and delete them, showing a frame and four corner icons on the
 * selected sticker. A gesture runs as a small state machine: the down picks an icon or a sticker
 * and copies its matrix into downMatrix, each move rebuilds the matrix from that copy (a shift for
 * one finger, scale and rotation about a fixed midpoint for two) or hands the event to the icon,
 * and the up reports a click, double tap or drag end to the listener. Stickers added before the
 * view has a size wait in a queue until onSizeChanged. save renders everything to a bitmap with
 * the saving flag set so the selection is left out.
 */
package com.velritec.texttophoto.widget.sticker_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor canvas: a FrameLayout whose child is the background picture, with the stickers drawn
 * over it. A touch on a sticker or on an icon of the selected sticker is taken from the child;
 * any other touch goes to the child (a tap on the background clears the selection there).
 */
public class StickerView extends FrameLayout {

    /**
     * currentMode decides what ACTION_MOVE does: DRAG moves the sticker with one finger, ZOOM
     * scales and rotates it with two, ICON passes the gesture to the touched icon, and NONE, set
     * after every up, ignores moves.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;

    /**
     * Index 0 is drawn first and so lies at the bottom; findHandlingSticker searches from the end
     * so the topmost sticker under a finger wins.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Positions are not stored between frames: placeIcons sets them from the selected sticker's
     * corners before each draw and each hit test.
     */
    private final List<BitmapStickerIcon> icons = new ArrayList<>(4);
    /**
     * Holds stickers given to addSticker while the width or height is 0; onSizeChanged places them
     * and then empties the list.
     */
    private final List<Sticker> waitingStickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at the start of the gesture; each move builds its result from
     * this copy plus the total motion so far, so moves do not add up step by step.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Scratch matrix reused for each move event instead of allocating a new one.
     */
    private final Matrix moveMatrix = new Matrix();
    /**
     * Halfway point between the first two fingers when the second one touches down; it stays the
     * pivot for scaling and rotation until the zoom ends.
     */
    private final PointF midPoint = new PointF();
    private final int touchSlop;
    private final float iconRadius;
    /**
     * saving is true only while save draws, which hides the frame and icons; locked blocks touches
     * and hides the selection; constrained keeps a dragged sticker's centre in the view.
     */
    private boolean locked, constrained, saving;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private int currentMode = NONE;
    /**
     * downX and downY are where the first finger touched and feed both the hit tests and the drag
     * offset; oldDistance and oldRotation are the finger gap and angle when the zoom began.
     */
    private float downX, downY, oldDistance, oldRotation;
    /**
     * Uptime of the previous ACTION_UP of any kind, compared with the next up to detect a double
     * tap.
     */
    private long lastClickTime;
    private OnStickerOperationListener onStickerOperationListener;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The platform's scaled touch slop, in pixels, below which an up counts as a click rather
        // than a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        // Twelve density-independent pixels as real pixels; at density 2 the icon radius is 24.
        iconRadius = 12 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        // A grey shadow of one dp around the two-dp white frame lines.
        borderPaint.setShadowLayer(density, 0, 0, Color.GRAY);
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * Delete on the top left, flip horizontally on the top right, flip vertically on the bottom
     * left and flip both ways on the bottom right.
     */
    public void configDefaultIcons() {
        // Cleared first so calling this again replaces the four icons rather than adding four
        // more.
        icons.clear();
        // The gravity chooses which corner pair placeIcons reads, so it has to be one of the four
        // corner indices of the mapped bound points.
        icons.add(icon(Color.RED, BitmapStickerIcon.LEFT_TOP, new DeleteIconEvent()));
        icons.add(icon(Color.BLUE, BitmapStickerIcon.RIGHT_TOP, new FlipHorizontallyEvent()));
        icons.add(icon(Color.GREEN, BitmapStickerIcon.LEFT_BOTTOM, new FlipVerticallyEvent()));
        icons.add(icon(Color.rgb(255, 152, 0), BitmapStickerIcon.RIGHT_BOTTOM, new FlipBothDirectionsEvent()));
    }

    private BitmapStickerIcon icon(int color, int gravity, StickerIconEvent event) {
        // The icon picture is a plain filled circle in the given colour.
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        BitmapStickerIcon icon = new BitmapStickerIcon(drawable, gravity);
        icon.setIconEvent(event);
        return icon;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children, such as the background picture, are drawn first, so every sticker lies on top
        // of them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // No frame or icons with no selection, on a locked view, or during save, so the exported
        // picture holds only the artwork.
        if (handlingSticker == null || locked || saving) {
            return;
        }
        // placeIcons also moves the icons, so they are drawn at the sticker's current corners.
        float[] p = placeIcons();
        // Lines join top-left to top-right, top-left to bottom-left, top-right to bottom-right and
        // bottom-right to bottom-left; the corners are already mapped through the sticker's
        // matrix, so the frame turns and flips with it.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, iconPaint);
        }
    }

    /**
     * Puts each icon on its corner of the selected sticker and returns the corners, in the order
     * top-left, top-right, bottom-left, bottom-right as seen, flips included.
     */
    private float[] placeIcons() {
        // Eight floats, the x and y of each corner after the sticker's matrix; an icon with
        // gravity g takes p[2g] and p[2g + 1], so gravity 3 reads p[6] and p[7].
        float[] p = handlingSticker.getMappedBoundPoints();
        for (BitmapStickerIcon icon : icons) {
            icon.setX(p[icon.getGravity() * 2]);
            icon.setY(p[icon.getGravity() * 2 + 1]);
            // The radius is set on every call so the hit area in contains matches the circle that
            // is drawn.
            icon.setRadius(iconRadius);
        }
        return p;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception is decided only at the down: true takes the whole gesture from the child
        // when the finger lands on an icon or a sticker, false leaves it to the child. downX and
        // downY are stored first because both searches read them; the selection itself is changed
        // later in onTouchDown.
        if (!locked && ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return findCurrentIconTouched() != null || findHandlingSticker() != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A locked view falls back to FrameLayout's own handling and leaves the stickers alone.
        if (locked) {
            return super.onTouchEvent(event);
        }
        // The masked action is used so a second finger's POINTER_DOWN and POINTER_UP are
        // recognised whatever pointer index they carry.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down that hit nothing declines the gesture, so its later
                // events do not come here.
                if (!onTouchDown(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger during an icon gesture is ignored; otherwise the gap, angle,
                // midpoint and matrix of the first two pointers are recorded as the zoom's
                // starting point.
                if (handlingSticker != null && currentMode != ICON) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    downMatrix.set(handlingSticker.getMatrix());
                    currentMode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleCurrentMode(event);
                // Redraws after every move so the sticker follows the fingers.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the zoom and reports it; the mode becomes NONE, so
                // the remaining finger moves nothing until the next down.
                if (currentMode == ZOOM && handlingSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(handlingSticker);
                }
                currentMode = NONE;
                break;
        }
        return true;
    }

    /**
     * Picks the icon of the selected sticker under the finger, else the topmost sticker there.
     */
    private boolean onTouchDown(MotionEvent event) {
        // Starts as a drag and becomes ICON only if the down lands on an icon.
        currentMode = DRAG;
        downX = event.getX();
        downY = event.getY();
        currentIcon = findCurrentIconTouched();
        if (currentIcon != null) {
            currentMode = ICON;
        } else {
            // Only reached when no icon is hit; a down on empty space sets the selection to null.
            handlingSticker = findHandlingSticker();
        }
        if (handlingSticker != null) {
            // The matrix is copied for an icon touch as well as a drag, since the selected sticker
            // stays the same.
            downMatrix.set(handlingSticker.getMatrix());
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerTouchedDown(handlingSticker);
            }
        }
        if (currentIcon != null) {
            currentIcon.onActionDown(this, event);
        }
        invalidate();
        // False when neither an icon nor a sticker lies under the finger.
        return currentIcon != null || handlingSticker != null;
    }

    private void onTouchUp(MotionEvent event) {
        // Uptime since boot, the clock ViewConfiguration's double tap timeout is measured against,
        // not wall time.
        long now = SystemClock.uptimeMillis();
        if (currentMode == ICON && currentIcon != null) {
            currentIcon.onActionUp(this, event);
        } else if (currentMode == DRAG && handlingSticker != null && onStickerOperationListener != null) {
            // A click needs less than touchSlop of motion on both axes: with a slop of 16, moving
            // 10 right and 5 down is a click, moving 20 right is a finished drag. A second click
            // within the double tap timeout of the last up fires both the click and the double tap
            // callbacks.
            if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                onStickerOperationListener.onStickerClicked(handlingSticker);
                if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    onStickerOperationListener.onStickerDoubleTapped(handlingSticker);
                }
            } else {
                onStickerOperationListener.onStickerDragFinished(handlingSticker);
            }
        }
        currentMode = NONE;
        // Set on every up, drags and icon taps included, so a double tap is timed from whatever
        // gesture ended last.
        lastClickTime = now;
        invalidate();
    }

    private void handleCurrentMode(MotionEvent event) {
        switch (currentMode) {
            case DRAG:
                if (handlingSticker != null) {
                    // Down at (100, 100) with the finger now at (130, 90) shifts the starting
                    // matrix by (30, -10).
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    handlingSticker.setMatrix(moveMatrix);
                    if (constrained) {
                        // Runs after setMatrix and corrects the sticker's own matrix in place.
                        constrainSticker(handlingSticker);
                    }
                }
                break;
            case ZOOM:
                // A second pointer is required because distance and rotation read pointer index 1.
                if (handlingSticker != null && event.getPointerCount() > 1) {
                    // Ratio of the current finger gap to the starting gap: 100 pixels growing to
                    // 150 gives a scale of 1.5.
                    float scale = distance(event) / oldDistance;
                    moveMatrix.set(downMatrix);
                    moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    // Turns by the change in the angle of the line between the fingers, about the
                    // same fixed midpoint, so moving both fingers together does not shift the
                    // sticker.
                    moveMatrix.postRotate(rotation(event) - oldRotation, midPoint.x, midPoint.y);
                    handlingSticker.setMatrix(moveMatrix);
                }
                break;
            case ICON:
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                }
                break;
        }
    }

    /**
     * Keeps the sticker's centre inside the view.
     */
    private void constrainSticker(@NonNull Sticker sticker) {
        // dx is the shift that brings the centre back onto the view: with a width of 1080 a centre
        // at x 1200 gives -120, one at -50 gives 50, and one inside gives 0; dy works the same way
        // with the height.
        PointF center = sticker.getMappedCenterPoint();
        float dx = center.x < 0 ? -center.x : Math.min(0, getWidth() - center.x);
        float dy = center.y < 0 ? -center.y : Math.min(0, getHeight() - center.y);
        sticker.getMatrix().postTranslate(dx, dy);
    }

    private float distance(MotionEvent event) {
        // Straight-line distance between pointers 0 and 1.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private float rotation(MotionEvent event) {
        // Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180; a change
        // that crosses that seam differs by 360, which is the same turn.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    @Nullable
    private BitmapStickerIcon findCurrentIconTouched() {
        // Only the selected sticker has icons, and they are placed first so the test uses its
        // current corners even before any draw.
        if (handlingSticker != null) {
            placeIcons();
            for (BitmapStickerIcon icon : icons) {
                if (icon.contains(downX, downY)) {
                    return icon;
                }
            }
        }
        return null;
    }

    @Nullable
    private Sticker findHandlingSticker() {
        // From the end of the list, so the topmost sticker under the finger is chosen.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(downX, downY)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Puts the sticker in the middle of the view at half the size that fits it, and selects it.
     * While the view has no size yet (it wraps a picture still loading), it waits for one.
     */
    public StickerView addSticker(@NonNull final Sticker sticker) {
        // Width and height are 0 until the first layout.
        if (getWidth() > 0 && getHeight() > 0) {
            addStickerImmediately(sticker);
        } else {
            waitingStickers.add(sticker);
        }
        return this;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // onSizeChanged fires again on later resizes; only queued stickers are placed, and
            // stickers already shown are not moved.
            for (Sticker sticker : waitingStickers) {
                addStickerImmediately(sticker);
            }
            waitingStickers.clear();
        }
    }

    private void addStickerImmediately(@NonNull Sticker sticker) {
        // Half of the scale that fits the sticker: a 400 by 400 sticker in a 1000 by 800 view gets
        // min(2.5, 2) / 2 = 1. It is centred first and then scaled about the view's centre, so it
        // stays centred.
        float scale = Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()) / 2;
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.getMatrix().postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        // The new sticker is selected and, being appended last, drawn on top.
        handlingSticker = sticker;
        stickers.add(sticker);
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts sticker in the selected sticker's place, with its position, size, angle and flips, and
     * redraws. Given the selected sticker itself, it just redraws it.
     */
    public boolean replace(@Nullable Sticker sticker) {
        if (handlingSticker == null || sticker == null) {
            return false;
        }
        if (sticker != handlingSticker) {
            // The new sticker takes the old one's matrix and flip flags, so later flips and
            // rotateSticker keep the same signs, and it takes the old list index, so the stacking
            // order stays the same.
            sticker.setMatrix(handlingSticker.getMatrix());
            sticker.setFlippedHorizontally(handlingSticker.isFlippedHorizontally());
            sticker.setFlippedVertically(handlingSticker.isFlippedVertically());
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    public boolean removeCurrentSticker() {
        // Fails when nothing is selected or the selected sticker is not in the list.
        if (handlingSticker == null || !stickers.remove(handlingSticker)) {
            return false;
        }
        Sticker removed = handlingSticker;
        handlingSticker = null;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(removed);
        }
        invalidate();
        return true;
    }

    /**
     * Mirrors the selected sticker in place: direction 1 horizontally, 2 vertically, 3 both.
     */
    public void flipCurrentSticker(int direction) {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        // The centre in the sticker's own coordinates; with preScale the mirror happens in sticker
        // space about that centre, so the sticker stays in place and flips about its own axes even
        // when rotated. Bit 1 flips horizontally and bit 2 vertically, so 3 does both.
        PointF center = sticker.getCenterPoint();
        if ((direction & 1) != 0) {
            sticker.getMatrix().preScale(-1, 1, center.x, center.y);
            sticker.setFlippedHorizontally(!sticker.isFlippedHorizontally());
        }
        if ((direction & 2) != 0) {
            sticker.getMatrix().preScale(1, -1, center.x, center.y);
            sticker.setFlippedVertically(!sticker.isFlippedVertically());
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(sticker);
        }
        invalidate();
    }

    /**
     * Sets the sticker to the given angle and scale, centred on centre, keeping its flips.
     */
    public void rotateSticker(@Nullable Sticker sticker, float angle, float scale, @NonNull PointF centre) {
        if (sticker == null) {
            return;
        }
        // Half the sticker's size, its centre in its own coordinates.
        float cx = sticker.getWidth() / 2f, cy = sticker.getHeight() / 2f;
        Matrix matrix = sticker.getMatrix();
        // Replaces the whole matrix, dropping the old position and angle; a negative scale on an
        // axis keeps that axis's flip. For a 200 by 100 sticker and a centre of (500, 400), cx and
        // cy are 100 and 50 and the final shift is (400, 350).
        matrix.setScale(sticker.isFlippedHorizontally() ? -scale : scale,
                sticker.isFlippedVertically() ? -scale : scale, cx, cy);
        matrix.postRotate(angle, cx, cy);
        matrix.postTranslate(centre.x - cx, centre.y - cy);
        invalidate();
    }

    /**
     * Draws the background and the stickers, without the selection frame and icons, at the given
     * size, and writes it as a JPEG to file. Returns the file's path.
     */
    public String save(Context context, File file, int[] size) {
        // size[0] is the output width and size[1] the height, in pixels.
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scales the view-sized drawing to fill the bitmap: a 540-pixel-wide view saved 1080 wide
        // is drawn at 2x.
        canvas.scale((float) size[0] / getWidth(), (float) size[1] / getHeight());
        // draw rather than dispatchDraw, so the view's own background is included along with the
        // children and stickers; the saving flag keeps the selection out of it.
        saving = true;
        draw(canvas);
        saving = false;
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100. On an IOException the stack trace is printed and the path is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Frees the pixels right away since the bitmap is not used again.
        bitmap.recycle();
        return file.getAbsolutePath();
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /**
     * Changes the selection without calling the listener or redrawing.
     */
    public void setHandlingSticker(@Nullable Sticker sticker) {
        handlingSticker = sticker;
    }

    @NonNull
    public List<Sticker> getListStick() {
        // The live list, not a copy; changes to it alter what is drawn and hit-tested.
        return stickers;
    }

    @NonNull
    public List<BitmapStickerIcon> getIcons() {
        return icons;
    }

    /**
     * Copies the entries into the view's own list, so later changes to the caller's list have no
     * effect.
     */
    public void setIcons(@NonNull List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /**
     * A locked view takes no touches and shows no selection.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        // Redraws so the frame and icons vanish or come back at once.
        invalidate();
    }

    /**
     * A constrained view keeps a dragged sticker's centre inside it.
     */
    public void setConstrained(boolean constrained) {
        // Applies only to later drags; nothing is redrawn.
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(@Nullable OnStickerOperationListener listener) {
        onStickerOperationListener = listener;
    }

    /**
     * Callbacks from touches and editing calls, each given the sticker concerned.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
