/*
 * Robolectric tests that open the sticker editor in MainActivity on a solid colour template and
 * drive its StickerView with synthetic touch events, clicks and activity results. Each test starts
 * from the state that open() builds: a running activity, the added DrawPhotoFragment and the found
 * StickerView. The helpers turn coordinates into MotionEvents (touch, tap), feed option-tab item
 * clicks straight to the fragment (pick), and read the single visible option tab. Results are
 * checked through sticker geometry, started intents and pixels sampled from rendered or saved
 * bitmaps with a colour tolerance.
 */
package com.velritec.texttophoto.screen.draw_photo;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.SubStickerItem;
import com.velritec.texttophoto.models.StickerItem;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsBase;
import com.velritec.texttophoto.screen.selectQuote.EditQuoteActivity;
import com.velritec.texttophoto.widget.sticker_view.BitmapStickerIcon;
import com.velritec.texttophoto.widget.sticker_view.Sticker;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.velritec.texttophoto.widget.sticker_view.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The editor canvas as the app opens it: MainActivity adds DrawPhotoFragment for a colour template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditorCanvasTest {
    /**
     * Same colour string as the template below, so pixels sampled from the background can be
     * compared with it.
     */
    private static final int BLUE = Color.parseColor("#2196F3");
    /**
     * Kept so that a test can recreate the activity through the same lifecycle controller.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DrawPhotoFragment fragment;
    private StickerView view;

    @Before
    public void open() {
        // setup() runs the activity through create, start and resume, so its layout exists before
        // the fragment is added.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TemplateSelectedAction action = new TemplateSelectedAction("#2196F3");
        action.setTypeRes(2);
        fragment = DrawPhotoFragment.newInstance(action);
        activity.addFragment(fragment);
        // The fragment's view and its first sticker are built on posted main-thread work, so the
        // looper must run before the StickerView is looked up.
        idle();
        view = activity.findViewById(R.id.sticker_view);
    }

    @Test
    public void openingAddsOneCentredSelectedTextStickerOverTheBackground() {
        assertEquals(1, view.getListStick().size());
        TextSticker sticker = (TextSticker) view.getCurrentSticker();
        assertEquals(activity.getString(R.string.double_click_edit), sticker.getText());
        PointF c = sticker.getMappedCenterPoint();
        // A delta of 1 px absorbs rounding of the sticker's float centre against half of an
        // integer view size.
        assertEquals(view.getWidth() / 2f, c.x, 1);
        assertEquals(view.getHeight() / 2f, c.y, 1);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Rendering the whole view captures background and sticker together, so one bitmap serves
        // both the text check and the corner check.
        view.draw(new Canvas(shot));
        // The text is expected to be drawn in black somewhere inside the sticker's mapped bounds
        // at scale 1.
        assertTrue(holds(shot, sticker.getMappedBound(), 1, Color.BLACK));
        // Pixel (3,3) is assumed to lie outside the centred sticker, so it shows the template
        // colour.
        assertTrue(near(shot.getPixel(3, 3), BLUE));
    }

    @Test
    public void restoredEditorShowsItsTemplate() {
        // As when the system brings the app back after a configuration change or process restore.
        controller.recreate();
        // Recreation re-runs the fragment restore on the looper, so the background is only
        // readable after idling.
        idle();
        // Looked up on the new activity, because the old one was destroyed by recreate().
        android.widget.ImageView background = controller.get().findViewById(R.id.iv_background);
        assertTrue(near(((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(3, 3), BLUE));
    }

    @Test
    public void addControlAddsTextStickerWithAlignIconOnly() {
        activity.findViewById(R.id.iv_add).performClick();
        idle();
        List<Sticker> stickers = view.getListStick();
        assertEquals(2, stickers.size());
        assertTrue(stickers.get(1) instanceof TextSticker);
        // The sticker just added is also the selected one.
        assertSame(stickers.get(1), view.getCurrentSticker());
        assertEquals(1, view.getIcons().size());
        // The selected text sticker carries exactly one handle, placed at its bottom left corner.
        assertEquals(BitmapStickerIcon.LEFT_BOTTOM, view.getIcons().get(0).getGravity());
    }

    @Test
    public void tapOnTextOpensEditQuoteAndDoneWritesTheTextBackResized() {
        TextSticker sticker = (TextSticker) view.getCurrentSticker();
        // Height before the edit, so growth after a longer text can be asserted.
        int height = sticker.getHeight();
        PointF c = sticker.getMappedCenterPoint();
        tap(c.x, c.y);
        // A tap on the text does not edit in place; it starts an activity, which Robolectric
        // records instead of launching.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditQuoteActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(sticker.getText(), request.getStringExtra(EditQuoteActivity.VALUE_QUOTE));

        // Runs the editor activity with the very intent the canvas sent, so it receives the
        // current text as its extra.
        EditQuoteActivity editor = Robolectric.buildActivity(EditQuoteActivity.class, request).setup().get();
        String quote = "Whatever you are, be a good one, and write it in many more words than before";
        ((EditText) editor.findViewById(R.id.edt_quote)).setText(quote);
        editor.findViewById(R.id.tv_done).performClick();
        // Hands the editor's result back to the canvas as the system would, keyed by the original
        // request intent.
        shadowOf(activity).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        idle();
        assertEquals(quote, sticker.getText());
        // The longer text wraps over more lines, so the sticker is expected to be re-measured
        // taller.
        assertTrue(sticker.getHeight() > height);
    }

    @Test
    public void dragMovesPinchScalesAndRotatesAlignIconRestoresRecordedScale() {
        Sticker sticker = view.getCurrentSticker();
        RectF before = sticker.getMappedBound();
        PointF c = sticker.getMappedCenterPoint();
        touch(ACTION_DOWN, c.x, c.y);
        touch(ACTION_MOVE, c.x + 30, c.y + 20);
        touch(ACTION_UP, c.x + 30, c.y + 20);
        RectF after = sticker.getMappedBound();
        // A drag of (+30, +20) must shift every edge by exactly that offset, so the size stays
        // unchanged.
        assertEquals(before.left + 30, after.left, 0.01);
        assertEquals(before.top + 20, after.top, 0.01);
        assertEquals(before.right + 30, after.right, 0.01);
        assertEquals(before.bottom + 20, after.bottom, 0.01);

        // Two fingers 80 px apart end 120 px apart, turned by 30 degrees about their middle.
        c = sticker.getMappedCenterPoint();
        // Worked numbers: the fingers start at c.x-40 and c.x+40, 80 px apart. They end at (±dx,
        // ±dy) with dx = 60·cos 30° ≈ 51.96 and dy = 30, giving a distance of 2·√(51.96² + 30²) =
        // 120 and an angle of atan(30/51.96) = 30°. The scale ratio is therefore 120/80 = 1.5.
        float scale = sticker.getCurrentScale(), dx = 60 * (float) Math.cos(Math.PI / 6), dy = 30;
        touch(ACTION_DOWN, c.x - 40, c.y);
        // The shift puts pointer index 1 into the action, since << binds tighter than |, so the
        // second finger goes down.
        touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, c.x - 40, c.y, c.x + 40, c.y);
        touch(ACTION_MOVE, c.x - dx, c.y - dy, c.x + dx, c.y + dy);
        touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, c.x - dx, c.y - dy, c.x + dx, c.y + dy);
        touch(ACTION_UP, c.x - dx, c.y - dy);
        assertEquals(scale * 1.5f, sticker.getCurrentScale(), 0.001);
        assertEquals(30, sticker.getCurrentAngle(), 0.01);
        // A two-finger gesture must not count as a tap, so no editor activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        float recorded = sticker.getCurrentScale();
        RectF bound = sticker.getMappedBound();
        // Mapped corner points as x,y pairs; indices 4 and 5 are the corner where the align handle
        // sits.
        float[] corners = sticker.getMappedBoundPoints();
        tap(corners[4], corners[5]);
        // The handle undoes the rotation but keeps the scale recorded before the tap, and the
        // sticker stays centred where it was.
        assertEquals(0, sticker.getCurrentAngle(), 0.01);
        assertEquals(recorded, sticker.getCurrentScale(), 0.001);
        assertEquals(bound.centerX(), sticker.getMappedBound().centerX(), 0.01);
        assertEquals(bound.centerY(), sticker.getMappedBound().centerY(), 0.01);
    }

    @Test
    public void backgroundTapRestoresTextBackgroundsClearsSelectionAndShowsMainTab() {
        activity.findViewById(R.id.iv_add).performClick();
        idle();
        // Selecting the second main-tab entry shows tab type 3 and leaves a state whose background
        // tap the test later undoes.
        pick(1, 2, null);
        assertEquals(3, shownTab());
        // Touching the new sticker gives the one under it the transparent background.
        PointF c = view.getCurrentSticker().getMappedCenterPoint();
        // No idle between down and up, so the touch is handled synchronously and its background
        // change can be read straight away.
        touch(ACTION_DOWN, c.x, c.y);
        touch(ACTION_UP, c.x, c.y);
        Sticker under = view.getListStick().get(0);
        // The Robolectric shadow records which resource a drawable was inflated from, so
        // background changes can be checked without pixel sampling.
        assertEquals(R.drawable.sticker_transparent_background, shadowOf(under.getDrawable()).getCreatedFromResId());

        tap(3, 3);
        for (Sticker sticker : view.getListStick()) {
            // After a background tap, each sticker's drawable must again come from its own
            // background resource.
            assertEquals(sticker.getBgResouce(), shadowOf(sticker.getDrawable()).getCreatedFromResId());
        }
        assertNull(view.getCurrentSticker());
        assertEquals(1, shownTab());
    }

    @Test
    public void drawableStickerTapOpensTheTabItsTypeNames() {
        // A sticker item backed by a drawable resource, reused for every decorate tab picked
        // below.
        SubStickerItem item = new SubStickerItem("ava_1");
        item.setStickerItem(new StickerItem(R.drawable.ava_1));
        // Main -> decorate -> typography, whose item adds the sticker and opens the colour tab.
        pick(1, 2, null);
        pick(3, 2, null);
        // The item click is delivered with tab type 12, so the sticker that is added is tagged
        // with that type.
        pick(12, 0, item);
        PointF c = view.getCurrentSticker().getMappedCenterPoint();
        // Clears the selection first, so the later tap selects the sticker again rather than
        // tapping the one already selected.
        tap(3, 3);
        assertEquals(1, shownTab());
        tap(c.x, c.y);
        // Tapping a drawable sticker opens the tab its type maps to, here 15 for type 12.
        assertEquals(15, shownTab());

        // A border added in the middle after the typography moved aside: tapping the typography
        // opens the colour tab, whose close returns to the typography list.
        touch(ACTION_DOWN, c.x, c.y);
        // Moves the typography a quarter of the view width to the left, so a later sticker added
        // at the centre does not cover its left edge.
        touch(ACTION_MOVE, c.x - view.getWidth() / 4f, c.y);
        touch(ACTION_UP, c.x - view.getWidth() / 4f, c.y);
        RectF moved = view.getCurrentSticker().getMappedBound();
        tap(3, 3);
        pick(1, 2, null);
        pick(3, 3, null);
        pick(13, 0, item);
        tap(3, 3);
        // moved.left + 3 stays inside the typography's left edge, to the left of the border that
        // was added in the centre.
        tap(moved.left + 3, moved.centerY());
        assertEquals(15, shownTab());
        // iv_more closes the colour tab, and the close goes back to the list of the sticker's own
        // type (12) instead of the main tab.
        visibleTab().findViewById(R.id.iv_more).performClick();
        idle();
        assertEquals(12, shownTab());

        tap(3, 3);
        pick(1, 2, null);
        pick(3, 0, null);
        pick(10, 0, item);
        tap(3, 3);
        assertEquals(1, shownTab());
        tap(c.x, c.y);
        // A sticker added from tab type 10 opens tab 10 itself when tapped.
        assertEquals(10, shownTab());
    }

    @Test
    public void saveDrawsBackgroundAndStickersWithoutHandlesAsJpegOfTheGivenSize() {
        TextSticker sticker = (TextSticker) view.getCurrentSticker();
        float[] corners = sticker.getMappedBoundPoints();
        File file = new File(activity.getCacheDir(), "saved.jpg");
        // Twice the view size, so every view coordinate is doubled when sampling the saved file.
        int[] size = {view.getWidth() * 2, view.getHeight() * 2};
        // save() returns the absolute path of the file it wrote.
        assertEquals(file.getAbsolutePath(), view.save(activity, file, size));

        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(file.getPath(), options);
        // decodeFile fills outMimeType, which shows that the file is encoded as JPEG.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(size[0], saved.getWidth());
        assertEquals(size[1], saved.getHeight());
        // Scale 2 maps the sticker's view bounds onto the doubled image.
        assertTrue(holds(saved, sticker.getMappedBound(), 2, sticker.getCurrentTextColor()));
        assertTrue(near(saved.getPixel(5, 5), BLUE));
        // The align icon sits on the sticker's bottom left corner while it is selected.
        assertTrue(near(saved.getPixel((int) corners[4] * 2, (int) corners[5] * 2), BLUE));
    }

    private static void idle() {
        // Advancing the paused main looper's clock by one second runs posted and delayed work,
        // such as animations and callbacks due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** An item of an option tab clicked, as the tab reports it. */
    private void pick(int tab, int position, AbstractItem item) {
        // Calls the fragment's item callback directly with a null view; the tab value selects the
        // handling, and item is null for entries that carry no data.
        fragment.onClickItem(null, position, item, tab);
        idle();
    }

    private void tap(float x, float y) {
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
        // Touches are dispatched synchronously, and idling afterwards runs whatever the tap
        // posted, such as opening a tab.
        idle();
    }

    private void touch(int action, float... xy) {
        // The coordinates come in x,y pairs, one pair per pointer; an odd trailing value is
        // dropped by the integer division.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their index, so pointer 1 in an action refers to the second pair.
            properties[i].id = i;
            properties[i].toolType = TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and there is a single pointer per pair
        // with meta state, button state, edge flags and source all 0, and precision 1 on both
        // axes.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The type of the option tab on show. */
    private int shownTab() {
        return visibleTab().getTabsType();
    }

    /** The one option tab on show. */
    private OptionTabsBase visibleTab() {
        ViewGroup tabs = activity.findViewById(R.id.lo_option_tabs);
        OptionTabsBase shown = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                // Fails if a second visible tab is found, so exactly one tab may be on show; the
                // method returns null when none is.
                assertNull(shown);
                shown = (OptionTabsBase) tab;
            }
        }
        return shown;
    }

    /** Whether some pixel in the scaled rectangle is near the colour. */
    private static boolean holds(Bitmap bitmap, RectF r, int scale, int color) {
        // The rectangle's left and top are truncated before scaling, while right and bottom are
        // compared as floats, so the scan covers every pixel the scaled rectangle touches.
        for (int x = (int) r.left * scale; x < r.right * scale; x++) {
            for (int y = (int) r.top * scale; y < r.bottom * scale; y++) {
                if (near(bitmap.getPixel(x, y), color)) return true;
            }
        }
        return false;
    }

    private static boolean near(int a, int b) {
        // Sums the absolute RGB differences and ignores alpha; e.g. 0xFF2196F3 against 0xFF2A90F0
        // gives 9 + 6 + 3 = 18, which counts as near since it is under 30.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 30;
    }
}
