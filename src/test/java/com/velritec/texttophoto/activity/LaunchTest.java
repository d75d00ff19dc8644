/*
 * Robolectric tests of the launch path and of the home screen's own buttons. Each builds its
 * activities in the test's looper, advances the main looper's clock to run delayed work, and
 * checks the manifest's activity flags, the started intents, the shown fragment and the latest
 * toast.
 */
package com.velritec.texttophoto.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.screen.HomeScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, portrait, back on home, rate. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Builds, creates, starts and resumes MainActivity with the given intent, which may be null,
     * then runs its posted work so the home fragment is in place.
     */
    static MainActivity home(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    /**
     * The resource id Robolectric recorded for the purchase button's picture, so the test can tell
     * which image the home screen chose.
     */
    static int crown(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.ImageViewPurchase)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashOpensHomeWithCrownNotPro() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash leaves the task once home is open, so back on home leaves the app.
        ActivityInfo info = splash.getPackageManager().getActivityInfo(splash.getComponentName(), 0);
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, info.flags & ActivityInfo.FLAG_NO_HISTORY);
        // Neither the splash nor the editor's activity rotates.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, info.screenOrientation);
        // Three seconds of looper time must not be enough for the splash to move on, and two more
        // must be.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = home(next);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                main.getPackageManager().getActivityInfo(main.getComponentName(), 0).screenOrientation);
        // The home fragment must fill the container right after launch.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frm_container) instanceof HomeScreenFragment);
        assertEquals(R.drawable.ic_crown, crown(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = home(null);
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waits past two seconds on both the wall clock and the looper's clock, so the first press
        // no longer counts whichever clock times the gap.
        Thread.sleep(2100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon after the last one finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensThisAppsStorePage() {
        MainActivity main = home(null);
        // A click on the rate row must start a view intent for the store page of the app's own
        // package.
        main.findViewById(R.id.lrRate).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.spacifi.photocaption", rate.getDataString());
    }
}
