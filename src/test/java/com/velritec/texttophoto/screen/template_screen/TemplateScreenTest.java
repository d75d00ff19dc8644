/*
 * Robolectric tests that drive MainActivity from home into the template screen or the picture
 * picker, choose an image, a colour or a device picture, and check the bitmap the editor shows.
 * Every test starts through home() or templates(), which store the controller that close() tears
 * down afterwards. idle() advances the main looper by 500 ms, and waitFor() polls for work done
 * off it. Picked pictures pass through the real uCrop activity, whose result crop() hands back to
 * the app. Media serves the device picture list from static fields, so tests that use it fill the
 * list first.
 */
package com.velritec.texttophoto.screen.template_screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.*;
import com.spacifi.photocaption.R;
import com.velritec.texttophoto.Const;
import com.velritec.texttophoto.activity.AdScreenActivity;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.base.*;
import com.velritec.texttophoto.screen.HomeScreenFragment;
import com.velritec.texttophoto.screen.draw_photo.DrawPhotoFragment;
import com.velritec.texttophoto.screen.selectQuote.EditQuoteActivity;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.yalantis.ucrop.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

/** The template screen's tabs, Continue into the editor, a picked picture through the crop. */
@RunWith(RobolectricTestRunner.class)
public class TemplateScreenTest {
    /**
     * Assigned in home(); close() uses it after every test, so a test that never calls home() or
     * templates() fails there with a NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    /** The device's pictures as MediaStore lists them (Robolectric's resolver has none). */
    public static class Media extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test; rows come back in
         * list order, and tests clear it before adding files.
         */
        static final List<String> paths = new ArrayList<>();
        /** While set, reading the list waits for it: a slow device. */
        static volatile java.util.concurrent.CountDownLatch slow;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, selection and sort order and returns every listed path, each as a
         * one-value row under the requested projection.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            try {
                // Blocks the querying thread until the latch is counted down; an interrupt ends
                // the wait early, and the list is read as it stands.
                if (slow != null) slow.await();
            } catch (InterruptedException ignored) {
            }
            MatrixCursor c = new MatrixCursor(p);
            for (String path : paths) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next 500 ms of simulated time and moves the
        // clock on by that much; later delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for background work (Glide, the library's AsyncTask). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each a 50 ms real sleep plus an idle, so about 5 s of real time and 50
        // s of simulated time; on timeout it returns quietly and the caller's assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private MainActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    private MainActivity templates() {
        MainActivity a = home();
        click(a, R.id.lo_template);
        assertTrue(BaseActivity.currentFragment instanceof CreateFromTemplateFragment);
        return a;
    }

    private static RecyclerView tab(Activity a, int page) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(page, false);
        idle();
        // Relies on getItem returning the fragment the pager shows, since that fragment's view is
        // searched for the list.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.rcv_image);
    }

    private static View cell(RecyclerView rcv, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // makes this throw, so only laid-out positions can be passed.
        return rcv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView rcv, int position) {
        cell(rcv, position).performClick();
        idle();
    }

    private static boolean marked(RecyclerView rcv, int position) {
        return cell(rcv, position).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE;
    }

    /** The editor's background bitmap, once the editor is open. */
    private static Bitmap background(MainActivity a) throws InterruptedException {
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof DrawPhotoFragment);
        ImageView iv = a.findViewById(R.id.iv_background);
        // The background arrives later than the fragment, so this polls until a BitmapDrawable is
        // in place.
        waitFor(() -> iv.getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /** A w x h picture file, left half red, right half blue. */
    private static File picture(String name, int w, int h) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // For w = 30 the blue rectangle covers x from 15 up to 30, so columns 0 to 14 stay red.
        new Canvas(b).drawRect(w / 2f, 0, w, h, blue);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the exact red and blue survive the round trip; the quality value
            // is ignored for PNG.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void assertHalves(Bitmap b) {
        // Samples the middle of each half, away from the boundary: for a 30 x 60 bitmap, (7, 30)
        // must be red and (22, 30) blue.
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 4, b.getHeight() / 2));
        assertEquals(Color.BLUE, b.getPixel(b.getWidth() * 3 / 4, b.getHeight() / 2));
    }

    /** Runs the crop the app started and feeds its result back; the cropped picture, or null. */
    private static Bitmap crop(Activity a) {
        // Takes the next started-for-result intent off the shadow's queue, so a later call sees
        // the one after it.
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), req.intent.getComponent().getClassName());
        // Built from the app's own intent, so the crop runs on exactly what the app asked for; the
        // result it has set by the end of setup() is what gets passed back.
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, req.intent).setup().get();
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(a).receiveResult(req.intent, shadowOf(crop).getResultCode(), result);
        idle();
        // Only an OK result has an output file to decode; any other code yields null.
        return shadowOf(crop).getResultCode() == Activity.RESULT_OK
                ? BitmapFactory.decodeFile(UCrop.getOutput(result).getPath()) : null;
    }

    private static void backKey(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** Home's library control, answered by the picker with data. */
    private static void pick(Activity a, Intent data) {
        click(a, R.id.lo_library);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // RESULT_OK is sent with whatever data the caller gives, even an Intent with no data.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void imageTemplateOpensEditorFitToScreenWidth() throws Exception {
        MainActivity a = templates();
        RecyclerView rcv = tab(a, 0);
        // Five group headers, only the first (Nature) open with its six images.
        assertEquals(11, rcv.getAdapter().getItemCount());
        assertEquals("Nature", ((TextView) cell(rcv, 0)).getText().toString());
        // Position 7 follows header 0 and the six open Nature images at 1 to 6, so it is the next
        // header.
        assertEquals("Macro", ((TextView) cell(rcv, 7)).getText().toString());
        // Position 2 is the second Nature image, which is why natureResId[1] is decoded below.
        tap(rcv, 2);
        assertTrue(marked(rcv, 2));
        click(a, R.id.btn_continue);
        Bitmap b = background(a);
        Bitmap t = BitmapFactory.decodeResource(a.getResources(), TemplateResource.natureResId[1]);
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, Math.max(b.getWidth(), b.getHeight()));
        // Compares aspect ratios by cross-multiplying; a delta of t.getHeight() lets the
        // background width miss t.width x b.height / t.height by up to one pixel.
        assertEquals(t.getWidth() * b.getHeight(), t.getHeight() * b.getWidth(), t.getHeight());
        // The centre pixels must match as well, so the editor shows this picture and not merely
        // one of the same shape.
        assertEquals(t.getPixel(t.getWidth() / 2, t.getHeight() / 2), b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    @Test
    public void colourTemplateOpensEditorOnFullWidthTwoByThree() throws Exception {
        MainActivity a = templates();
        RecyclerView rcv = tab(a, 1);
        assertEquals(TemplateResource.colorHexString.length, rcv.getAdapter().getItemCount());
        tap(rcv, 2);
        assertTrue(marked(rcv, 2));
        click(a, R.id.btn_continue);
        Bitmap b = background(a);
        int screen = a.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screen, b.getWidth());
        // Width to height is 2 : 3, so a 320-pixel-wide screen would give a 480-pixel-tall
        // background.
        assertEquals(screen * 3 / 2, b.getHeight());
        // The point (screen / 2, screen) lies two thirds of the way down, inside the bitmap.
        assertEquals(Color.parseColor(TemplateResource.colorHexString[2]), b.getPixel(screen / 2, screen));
    }

    @Test
    public void libraryPagesRefreshesAndOpensCroppedPicture() throws Exception {
        Media.paths.clear();
        // 45 files of 30 x 60: with pages of 20, that is two full pages and a last page of 5.
        for (int i = 0; i < 45; i++) Media.paths.add(picture("p" + i + ".png", 30, 60).getPath());
        // MediaStore's authority is media, so MediaStore queries made while the screen loads reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        MainActivity a = templates();
        RecyclerView rcv = tab(a, 2);
        waitFor(() -> rcv.canScrollVertically(1));
        assertEquals(20, rcv.getAdapter().getItemCount());
        // Scrolled to the end: the next 20, then the last 5, then nothing more.
        for (int expected : new int[]{40, 45}) {
            waitFor(() -> {
                // Each round scrolls to the last item to set off the next page load, and the loop
                // stops once the count reaches the expected size.
                rcv.smoothScrollToPosition(rcv.getAdapter().getItemCount() - 1);
                idle();
                return rcv.getAdapter().getItemCount() >= expected;
            });
            assertEquals(expected, rcv.getAdapter().getItemCount());
        }
        rcv.smoothScrollToPosition(44);
        idle();
        assertEquals(45, rcv.getAdapter().getItemCount());
        // Pull-to-refresh reloads page 0 of the current list. Robolectric draws no frames to end
        // the spinner's animation, so the listener the screen set is called as the spinner would.
        rcv.scrollToPosition(0);
        // Removing the first 30 leaves p30 to p44, so the count of 15 below shows the list was
        // loaded afresh and not kept or extended.
        Media.paths.subList(0, 30).clear();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) rcv.getParent();
        // mListener is SwipeRefreshLayout's private listener field; reading it by name ties the
        // test to that library's internals.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(15, rcv.getAdapter().getItemCount());
        tap(rcv, 0);
        assertTrue(marked(rcv, 0));
        click(a, R.id.btn_continue);
        // Android stops the activity under the crop screen and starts it again on return.
        controller.pause().stop();
        // The 30-pixel width comes back unchanged, so a picture this small is not scaled by the
        // crop.
        assertEquals(30, crop(a).getWidth());
        controller.restart().resume();
        Bitmap b = background(a);
        // Height is twice the width within one pixel, the 30 x 60 shape of the source.
        assertEquals(2 * b.getWidth(), b.getHeight(), 1);
        assertHalves(b);
        // Back on the editor's main tab returns to the template screen, whose tab lists each once.
        ShadowLog.clear();
        backKey(a);
        waitFor(() -> !refresh.isRefreshing());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof CreateFromTemplateFragment);
        // No interstitial request is logged on this way back, unlike the im_back button in
        // backShowsInterstitialAndPops.
        assertTrue(ShadowLog.getLogsForTag("AppoDealAdUtils").stream().noneMatch(l -> l.msg.startsWith("showInterstitialAd")));
        // Still 15 and not 30: returning did not add the same pictures a second time.
        assertEquals(15, rcv.getAdapter().getItemCount());
    }

    @Test
    public void pickedPictureIsCroppedToAtMost1024WideAndOpensEditor() throws Exception {
        MainActivity a = home();
        pick(a, new Intent().setData(Uri.fromFile(picture("big.png", 2000, 1000))));
        Bitmap cropped = crop(a);
        // The input is wider than 1024, so the crop must scale it down while keeping 2 : 1 within
        // two pixels, for example 1024 x 512.
        assertTrue(cropped.getWidth() <= 1024);
        assertEquals(2 * cropped.getHeight(), cropped.getWidth(), 2);
        assertHalves(cropped);
        Bitmap b = background(a);
        assertEquals(2 * b.getHeight(), b.getWidth(), 2);
        assertHalves(b);
        // The caption the editor adds as it opens sits in the middle of the picture; a tap edits it.
        idle();
        StickerView canvas = a.findViewById(R.id.sticker_view);
        // The current sticker is the caption; its mapped centre is where it sits on the canvas
        // after any transform.
        PointF c = canvas.getCurrentSticker().getMappedCenterPoint();
        assertEquals(canvas.getWidth() / 2f, c.x, 1);
        assertEquals(canvas.getHeight() / 2f, c.y, 1);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and point, with no move between them, make a tap on
        // the caption.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, c.x, c.y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, c.x, c.y, 0));
        assertEquals(EditQuoteActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Stopped under the quote editor and started again, back on the main tab returns home.
        controller.pause().stop().restart().resume();
        idle();
        ShadowToast.reset();
        backKey(a);
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof HomeScreenFragment);
        assertNull(ShadowToast.getTextOfLatestToast());
        // No exit prompt and no finish: one back from the editor goes home instead of leaving the
        // app.
        assertFalse(a.isFinishing());
    }

    @Test
    public void pickerWithoutPictureOrUnreadablePictureOpensNothing() throws Exception {
        MainActivity a = home();
        // With no data in the Intent, the app shows a toast and starts no crop.
        pick(a, new Intent());
        assertEquals(a.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        File junk = new File(a.getFilesDir(), "junk.png");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write("not a picture".getBytes());
        }
        pick(a, new Intent().setData(Uri.fromFile(junk)));
        // The crop does not finish OK on this file, so crop() gives null.
        assertNull(crop(a));
        assertTrue(BaseActivity.currentFragment instanceof HomeScreenFragment);
    }

    @Test
    public void overFreeLimitImageTemplateAsksPurchaseUntilPro() throws Exception {
        // Photos holds the count as a string; 5 puts the user over the free limit before the
        // screen opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE)
                .edit().putString("Photos", "5").commit();
        MainActivity a = templates();
        RecyclerView rcv = tab(a, 0);
        tap(rcv, 1);
        // Over the limit, the tap leaves the image unmarked and Continue hidden, and shows the
        // purchase dialog instead.
        assertFalse(marked(rcv, 1));
        assertEquals(View.GONE, a.findViewById(R.id.btn_continue).getVisibility());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent purchase = shadowOf(a).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), purchase.getComponent().getClassName());
        // Only a test makes a purchase arrive as paid.
        AdScreenActivity ad = Robolectric.buildActivity(AdScreenActivity.class, purchase).setup().get();
        // The billing stub cancels every flow, so onPurchasesUpdated is called directly with OK
        // and a purchase whose productId is the one-month subscription.
        ad.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(
                new Purchase("{\"productId\":\"" + Const.onemonthsubscription + "\"}", "")));
        tap(rcv, 1);
        assertTrue(marked(rcv, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_continue).getVisibility());
    }

    @Test
    public void backShowsInterstitialAndPops() throws Exception {
        MainActivity a = templates();
        ShadowLog.clear();
        click(a, R.id.im_back);
        assertTrue(ShadowLog.getLogsForTag("AppoDealAdUtils").stream().anyMatch(l -> l.msg.startsWith("showInterstitialAd")));
        assertTrue(a.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CreateFromTemplateFragment));
        // Back on home again asks for a second press to exit.
        a.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileDevicePicturesLoadDoesNotCrash() throws Exception {
        Media.paths.clear();
        Media.paths.add(picture("slow.png", 30, 60).getPath());
        // The latch holds the provider's query open, so the list is still loading when the screen
        // is left.
        Media.slow = new java.util.concurrent.CountDownLatch(1);
        Robolectric.setupContentProvider(Media.class, "media");
        try {
            MainActivity a = templates();
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) tab(a, 2).getParent();
            assertTrue(refresh.isRefreshing());
            click(a, R.id.im_back);
            Media.slow.countDown();
            // A real sleep lets the background query finish and post its result, and the idle then
            // runs that result after the fragment is gone.
            Thread.sleep(300);
            idle();
            assertTrue(BaseActivity.currentFragment instanceof HomeScreenFragment);
        } finally {
            // Cleared in finally because the field is static, and a latch left behind would block
            // other tests' queries.
            Media.slow = null;
        }
    }
}
