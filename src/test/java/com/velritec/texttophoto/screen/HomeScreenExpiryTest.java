/*
 * Checks the expiry reminders that home raises from two preference files, one for the plan or
 * trial and one for ad-free time. Each case writes a start date some days back and a duration in
 * days, opens MainActivity, and collects the message text of every dialog shown. The default time
 * zone is switched for each test and put back afterwards so other tests keep the JVM's zone.
 */
package com.velritec.texttophoto.screen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velritec.texttophoto.activity.AdScreenActivity;
import com.velritec.texttophoto.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Expiry reminders on home from the "PhotoCaption" and "PhotoRecovery" records. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExpiryTest {
    /**
     * Copied word for word from the app, spelling and trailing space included, because prompts are
     * compared as whole strings.
     */
    private static final String ENDED = "Your subscribption has ended. Please upgrade to continue. ";
    private static final String EXPIRED = "Your Subscription plan has been expired. Please resubscribe to continue.";
    /**
     * Captured when the test object is built, before utc() changes the default, so restore() can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    // Day counts truncate whole hours, so a daylight-saving change would move them by one.
    @Before
    public void utc() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

    /**
     * Formats today minus days in the app's yyyy.MM.dd form, using the zone set by utc().
     */
    private static String daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy.MM.dd").format(cal.getTime());
    }

    /**
     * Clears the named file, then stores pairs as key, value, key, value. With no pairs the file
     * is just emptied, and an odd count throws on the last key. commit() writes synchronously, so
     * the activity reads these values.
     */
    private static void record(String file, String... pairs) {
        android.content.SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(file, Context.MODE_PRIVATE).edit().clear();
        for (int i = 0; i < pairs.length; i += 2) editor.putString(pairs[i], pairs[i + 1]);
        editor.commit();
    }

    private static MainActivity home() {
        // Clears dialogs from earlier launches so prompts() sees only this home screen's.
        ShadowDialog.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static List<String> prompts() {
        List<String> messages = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Assumes each shown dialog has the platform message view.
            messages.add(((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        }
        return messages;
    }

    @Test
    public void pastDueRecordsPromptPurchase() {
        // A 7-day trial that started 8 days ago is one day past due, which must give the "ended"
        // message.
        record("PhotoCaption", "TrailPeriod", "true", "date", daysAgo(8), "duration", "7");
        MainActivity main = home();
        assertTrue(prompts().toString(), prompts().contains(ENDED));
        ((AlertDialog) ShadowDialog.getShownDialogs().get(0)).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), next.getComponent().getClassName());

        // Without TrailPeriod the same lateness gives only the "expired" message.
        record("PhotoCaption", "date", daysAgo(31), "duration", "30");
        home();
        assertEquals(List.of(EXPIRED), prompts());

        // The plan file is emptied so only the ads file, at 31 of 30 days, can cause the prompt.
        record("PhotoCaption");
        record("PhotoRecovery", "Adsdate", daysAgo(31), "AdsDuration", "30");
        home();
        assertEquals(List.of(EXPIRED), prompts());
    }

    @Test
    public void withinThePeriodNothingShows() {
        // Day 7 of 7 and day 30 of 30 still count as inside the period, so no dialog may appear.
        record("PhotoCaption", "TrailPeriod", "true", "date", daysAgo(7), "duration", "7");
        record("PhotoRecovery", "Adsdate", daysAgo(30), "AdsDuration", "30");
        home();
        assertEquals(List.of(), prompts());
    }
}
