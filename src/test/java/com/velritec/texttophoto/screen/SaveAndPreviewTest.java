/*
 * Checks saving from the editor and the preview screen that follows: the saved file's size and
 * colours, the counters in the PhotoCaption preferences, sharing, the wallpaper and the sizes
 * DialogSave offers. Its static helpers are shared with EffectsTest and MyPictureTest. start()
 * resets static state left by earlier tests and launches MainActivity, openEditor() adds
 * DrawPhotoFragment on top, and idle and waitFor drive the looper while background work finishes.
 * A WallpaperManager shadow records the bitmap it is given instead of reaching the system. Tests
 * read the app's folder on external storage and the top fragment in the main container to see
 * where each flow ended.
 */
package com.velritec.texttophoto.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.dialog.DialogSave;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.screen.draw_photo.DrawPhotoFragment;
import com.velritec.texttophoto.screen.previewScreen.PreviewFragment;
import com.velritec.texttophoto.utils.Toolbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = SaveAndPreviewTest.Wallpaper.class)
public class SaveAndPreviewTest {
    /** Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class that sdk 35 lacks. */
    @Implements(android.app.WallpaperManager.class)
    public static class Wallpaper {
        /**
         * Holds the last bitmap passed to setBitmap. Tests set it to null to detect a new call,
         * since it stays across tests.
         */
        static Bitmap set;

        @Implementation
        protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) {
            set = b;
            return 1;
        }
    }

    static void idle() {
        // Advances the main looper clock by 400 ms, running tasks that fall due within that time
        // and not only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Idles the main looper until done holds, while background work (AsyncTask, Glide) runs. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 400 ms looper time plus a 25 ms real sleep that lets other threads
        // progress, about 5 s of real time. The final assert fails if done never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Static state that outlives a test in this JVM: FileProvider's roots (an earlier test's storage
     * folder) and ButterKnife's click debounce (its re-enable is dropped with that test's looper).
     */
    static org.robolectric.android.controller.ActivityController<MainActivity> controller;

    static MainActivity start() throws Exception {
        // Emptying FileProvider's cached roots makes it build its paths again against this test's
        // storage folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Resetting the debounce flag keeps this test's first click from being swallowed.
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Mounted storage is needed to save and list pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Kept in controller so a test can later pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Home screen, then the editor opened on a template as CreateFromTemplateFragment does. */
    static MainActivity openEditor(TemplateSelectedAction action) throws Exception {
        MainActivity a = start();
        a.addFragment(DrawPhotoFragment.newInstance(action));
        idle();
        return a;
    }

    static TemplateSelectedAction colour(String hex) {
        TemplateSelectedAction action = new TemplateSelectedAction();
        action.setTypeRes(2);
        action.setColorHex(hex);
        return action;
    }

    /**
     * Only fragments in frm_container count, and the last one in the manager's list is taken as
     * the top screen. With none there, get(-1) throws.
     */
    static Fragment top(MainActivity a) {
        List<Fragment> list = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        list.removeIf(f -> f.getId() != R.id.frm_container);
        return list.get(list.size() - 1);
    }

    static boolean interstitialAsked() {
        // True once any interstitial request has been logged.
        return ShadowLog.getLogsForTag("AppoDealAdUtils").stream().anyMatch(l -> l.msg.startsWith("showInterstitialAd"));
    }

    static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
    }

    static File[] saved(Context c) {
        // listFiles gives null when the folder is missing or not a folder; returning an empty
        // array lets callers check length directly.
        File[] files = new File(Environment.getExternalStorageDirectory(), c.getString(R.string.app_name)).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Done, then the given option and OK in DialogSave. */
    static void save(MainActivity a, int option) {
        // Done opens DialogSave, then the option is picked and confirmed. OK is clicked without
        // idling, so callers must wait for the save themselves.
        a.findViewById(R.id.tv_done).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        idle();
        dialog.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void saveSdWritesScaledJpegAndOpensPreview() throws Exception {
        MainActivity a = openEditor(colour("#3366CC"));
        // A stored count of 4 lets the test check that the save raises it to 5.
        prefs(a).edit().putString("Photos", "4").commit();
        ImageView background = a.findViewById(R.id.iv_background);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) background.getDrawable()).getBitmap();
        // The background bitmap is 1080 by 1620 here, larger than the SD output.
        assertEquals(1080, shown.getWidth());
        assertEquals(1620, shown.getHeight());
        // SD is 480 pixels, so the expected file size is the view's size scaled with the app's own
        // helper so its longer side becomes 480.
        int[] expected = Toolbox.getNewSizeBtm(480, background.getWidth(), background.getHeight());

        save(a, R.id.tv_sd);
        waitFor(() -> top(a) instanceof PreviewFragment);

        File[] files = saved(a);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg"));
        Bitmap out = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(expected[0], out.getWidth());
        assertEquals(expected[1], out.getHeight());
        assertEquals(480, Math.max(out.getWidth(), out.getHeight()));
        int w = out.getWidth() - 1, h = out.getHeight() - 1;
        // Corners are taken 2 pixels in to avoid edge blending, and each channel may be off by 3
        // to allow for JPEG loss.
        for (int[] p : new int[][]{{2, 2}, {w - 2, 2}, {2, h - 2}, {w - 2, h - 2} }) {
            int c = out.getPixel(p[0], p[1]);
            assertEquals(0x33, Color.red(c), 3);
            assertEquals(0x66, Color.green(c), 3);
            assertEquals(0xCC, Color.blue(c), 3);
        }
        // Without a trial, a save counts in Photos and leaves trailTurns unset.
        assertEquals("5", prefs(a).getString("Photos", null));
        assertNull(prefs(a).getString("trailTurns", null));
        // The preview gets the saved file's path as its "put bitmap" argument.
        assertEquals(files[0].getPath(), top(a).getArguments().getString("put bitmap"));

        // Next shows the interstitial and goes home.
        assertFalse(interstitialAsked());
        top(a).getView().findViewById(R.id.tv_next).performClick();
        idle();
        assertTrue(interstitialAsked());
        assertTrue(top(a) instanceof HomeScreenFragment);
    }

    @Test
    public void trialSaveCountsTurnAndPreviewSharesSetsWallpaperAndEdits() throws Exception {
        MainActivity a = openEditor(colour("#20A040"));
        // With the trial flag set, the save counts a trial turn, taking 2 to 3.
        prefs(a).edit().putString("TrailPeriod", "true").putString("trailTurns", "2").commit();
        save(a, R.id.tv_hq);
        waitFor(() -> top(a) instanceof PreviewFragment);
        assertEquals("3", prefs(a).getString("trailTurns", null));
        File file = saved(a)[0];
        android.view.View preview = top(a).getView();
        // The preview loads its image asynchronously, so share and wallpaper are used only once it
        // shows.
        waitFor(() -> ((ImageView) preview.findViewById(R.id.im_preview)).getDrawable() != null);

        preview.findViewById(R.id.lo_share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals("com.spacifi.photocaption.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));

        // Lets posted work from the share click run before the wallpaper click.
        idle();
        preview.findViewById(R.id.btn_set_wallpager).performClick();
        waitFor(() -> a.getString(R.string.setted_wall_paper).equals(ShadowToast.getTextOfLatestToast()));
        // The recorded bitmap has the saved file's height, so the file itself was used.
        assertEquals(BitmapFactory.decodeFile(file.getPath()).getHeight(), Wallpaper.set.getHeight());
        assertTrue(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);

        // Edit goes back to the editor.
        preview.findViewById(R.id.tv_edit).performClick();
        idle();
        assertTrue(top(a) instanceof DrawPhotoFragment);
    }

    @Test
    public void wallpaperSetAfterTheAppClosedShowsNothing() throws Exception {
        MainActivity a = openEditor(colour("#20A040"));
        save(a, R.id.tv_sd);
        waitFor(() -> top(a) instanceof PreviewFragment);
        // Cleared so the wait below passes only on this click's call.
        Wallpaper.set = null;
        top(a).getView().findViewById(R.id.btn_set_wallpager).performClick();
        // The activity is torn down while the wallpaper is still being set in the background.
        controller.pause().stop().destroy();
        waitFor(() -> Wallpaper.set != null);
        idle();
        // Once the activity is gone, no success toast may appear.
        assertNotEquals(a.getString(R.string.setted_wall_paper), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneBeforeBackgroundHasSizeWritesNothing() throws Exception {
        // A picked picture that never loads leaves the background without a size.
        TemplateSelectedAction action = new TemplateSelectedAction();
        action.setTypeRes(3);
        // A path to no file, so the picture never loads.
        action.setImagePath("/no/such/picture.png");
        MainActivity a = openEditor(action);
        save(a, R.id.tv_sd);
        idle();
        // The save reports an empty image, writes no file and stays in the editor.
        assertEquals(a.getString(R.string.save_null_image), ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved(a).length);
        assertTrue(top(a) instanceof DrawPhotoFragment);
    }

    @Test
    public void dialogOptionsGiveSizes() throws Exception {
        MainActivity a = start();
        List<Integer> sizes = new ArrayList<>();
        // 0 confirms without picking, to get the dialog's default.
        for (int option : new int[]{R.id.tv_auto, R.id.tv_sd, R.id.tv_hq, R.id.tv_hd, R.id.tv_full_hd, 0}) {
            // sizes::add records, in order, each size the dialog reports on OK.
            DialogSave dialog = DialogSave.getInstance(a, sizes::add);
            dialog.show();
            if (option != 0) dialog.findViewById(option).performClick();
            idle();
            dialog.findViewById(R.id.btn_ok).performClick();
            idle();
        }
        // auto gives 1080, sd 480, hq 720, hd 1080, full hd 1920, and no pick also 1080.
        assertEquals(List.of(1080, 480, 720, 1080, 1920, 1080), sizes);
    }
}
