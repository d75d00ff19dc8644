/*
 * Drives the purchase flow under Robolectric: purchases stored in AppPreference, the splash sync,
 * the plan screen and the home banner. Purchases are stored as a set of JSON strings through
 * setPurchaseList. Tests build them with json and set, read them back with getPurchasedSet and
 * judge them through isProActivated. The pref field works on the application's own storage, so
 * what a test writes is what the activities it launches read. Banner checks read the ad library's
 * log lines and then clear the log, so each check sees only the screen opened just before it.
 */
package com.velritec.texttophoto.activity;

import static android.os.Looper.getMainLooper;
import static com.velritec.texttophoto.activity.LaunchTest.crown;
import static com.velritec.texttophoto.activity.LaunchTest.home;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.spacifi.photocaption.R;
import com.velritec.texttophoto.Const;
import com.velritec.texttophoto.utils.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stored purchases, pro status, the purchase screen and ads. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Bound to the Robolectric application, the same context the activities use, so values set
     * here are the ones SplashActivity, AdScreenActivity and MainActivity read.
     */
    private final AppPreference pref = new AppPreference(RuntimeEnvironment.getApplication());

    /**
     * Builds a small purchase JSON with a fixed order id, the given product id and purchaseState
     * 0. Two calls with the same sku give equal strings, which is what lets set() results be
     * compared with assertEquals.
     */
    static String json(String sku) {
        return "{\"orderId\":\"GPA.1\",\"productId\":\"" + sku + "\",\"purchaseState\":0}";
    }

    /**
     * Puts each sku's JSON in a HashSet, so a repeated sku gives one entry and no arguments give
     * an empty set.
     */
    static Set<String> set(String... skus) {
        Set<String> set = new HashSet<>();
        for (String sku : skus) set.add(json(sku));
        return set;
    }

    @Test
    public void splashStoresWhatTheStoreLists() {
        // A plan is stored first so the test can show that the splash replaces it with the store's
        // list, which is empty here.
        pref.setPurchaseList(set(Const.onemonthsubscription));
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Five seconds of main-looper time lets the splash's delayed work and billing callbacks
        // run before the stored state is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(pref.getPurchasedSet().isEmpty());
        assertFalse(pref.isProActivated());
        assertFalse(pref.isDontShowAdSubscribed());
    }

    @Test
    public void plansAndTrialMakeProButRemoveAdsAloneDoesNot() {
        for (String sku : new String[]{Const.onemonthsubscription, Const.sixmonthsubscription,
                Const.oneYearsubscription, Const.trail_pack}) {
            // Each pass overwrites the stored set with one sku, so each check covers that product
            // alone.
            pref.setPurchaseList(set(sku));
            assertTrue(sku, pref.isProActivated());
        }
        pref.setPurchaseList(set(Const.removeAdsOnly));
        assertFalse(pref.isProActivated());
    }

    @Test
    public void planButtonsLaunchBillingAndTheDeclineStoresNothing() {
        MainActivity main = home(null);
        // The purchase icon on home must start AdScreenActivity, and its intent is then used to
        // build that screen.
        main.findViewById(R.id.ImageViewPurchase).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AdScreenActivity.class.getName(), next.getComponent().getClassName());
        AdScreenActivity ad = Robolectric.buildActivity(AdScreenActivity.class, next).setup().get();
        // Lets the billing connection and price lookups finish so the price labels are filled
        // before they are checked.
        shadowOf(getMainLooper()).idle();
        for (int price : new int[]{R.id.one_mnt_price, R.id.six_mnt_price, R.id.one_year_price, R.id.no_ad_price}) {
            assertNotEquals("", ((TextView) ad.findViewById(price)).getText().toString());
        }
        for (int plan : new int[]{R.id.buttonTrail, R.id.buttonMonthly, R.id.buttonSixMonthly,
                R.id.buttonYearly, R.id.buttonRemoveAds}) {
            // Reset so the toast read below belongs to this button and not to the one before.
            ShadowToast.reset();
            ad.findViewById(plan).performClick();
            shadowOf(getMainLooper()).idle();
            // The test billing client answers every launch with USER_CANCELED, and the toast joins
            // the fixed text with that code.
            assertEquals("Transaction canceled : " + BillingClient.BillingResponseCode.USER_CANCELED,
                    ShadowToast.getTextOfLatestToast());
        }
        assertTrue(pref.getPurchasedSet().isEmpty());
    }

    @Test
    public void paidPurchaseIsStoredAndHomeShowsPro() throws Exception {
        // A remove-ads purchase is stored first to show that a new purchase is added to the set
        // rather than written over it.
        pref.setPurchaseList(set(Const.removeAdsOnly));
        AdScreenActivity ad = Robolectric.buildActivity(AdScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // Calls the billing listener directly, as the store would after a successful buy of the
        // yearly plan; the empty string is the signature.
        ad.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(new Purchase(json(Const.oneYearsubscription), "")));
        assertEquals(set(Const.removeAdsOnly, Const.oneYearsubscription), pref.getPurchasedSet());
        // A fresh home screen must read the stored yearly plan and show the pro crown.
        assertEquals(R.drawable.ic_crown_pro, crown(home(null)));
    }

    @Test
    public void homeShowsBannerExceptForProOrNoAds() {
        // Starts from empty storage, where the banner must show.
        home(null);
        assertTrue(bannerShown());
        pref.setPurchaseList(set(Const.onemonthsubscription));
        home(null);
        assertFalse(bannerShown());
        // An empty set clears the plan, so in the last case only the no-ads flag can hide the
        // banner.
        pref.setPurchaseList(new HashSet<>());
        pref.setDontShowAddSubscribed(true);
        home(null);
        assertFalse(bannerShown());
    }

    private static boolean bannerShown() {
        // A banner is counted as shown when an ad log message starts with "show 64". Clearing the
        // log afterwards stops one home screen's lines from counting for the next.
        boolean shown = ShadowLog.getLogsForTag("Appodeal").stream().anyMatch(l -> l.msg.startsWith("show 64"));
        ShadowLog.clear();
        return shown;
    }
}
