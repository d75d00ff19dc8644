/*
 * Stores app state in the PdfScanner shared-preferences file: a first-run flag, a trial start date
 * and status, a counter of trial uses, the set of purchased product ids, an ad opt-out flag, ad
 * consent, and arbitrary ints by key. isProActivated derives pro status from the stored purchase
 * set. getFreeTrailDays derives the remaining trial days from the date that startTrail must have
 * written. Every instance reads the same file, so separate instances see the same values once a
 * write is applied.
 */
package com.velritec.texttophoto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AppPreference {
    private final String TAG = AppPreference.class.getSimpleName();
    private static String KEY_TRAIL_DATE = "KEY_TRAIL_DATE";
    private static String KEY_ISFIRST_TIME = "KEY_ISFIRST_TIME";
    private static String KEY_TRAIL_STATUS = "KEY_TRAIL_STATUS";
    private static String KEY_TRAIL_COUNT = "KEY_TRAIL_COUNT";
    private static String KEY_PURCHASE_LIST = "KEY_PURCHASE_LIST";
    private static String KEY_DONT_SHOW_AD_SUBSCRIBED = "KEY_DONT_SHOW_AD_SUBSCRIBED";
    private static String KEY_CONSENT = "KEY_CONSENT";
    private SharedPreferences mSharedPreferences;

    public AppPreference(Context context) {
        mSharedPreferences = context.getSharedPreferences("PdfScanner", Context.MODE_PRIVATE);
    }

    /**
     * Ints stored here share the file with the other keys; getData returns 0 for a key never
     * written.
     */
    public void putData(String key, int saveId) {
        mSharedPreferences.edit().putInt(key, saveId).apply();
    }

    public int getData(String key) {
        return mSharedPreferences.getInt(key, 0);
    }


    public void setFistTimeOver() {
        mSharedPreferences.edit().putBoolean(KEY_ISFIRST_TIME, false).apply();
    }

    /**
     * Stays true until setFistTimeOver has been called, since the key defaults to true.
     */
    public boolean isFirstTime() {
        return mSharedPreferences.getBoolean(KEY_ISFIRST_TIME, true);
    }

    /**
     * Expects the date in the dd MM yyyy form that getFreeTrailDays parses; the status and the
     * date are written by two separate edits.
     */
    public void startTrail(String date) {
        mSharedPreferences.edit().putBoolean(KEY_TRAIL_STATUS, true).apply();
        mSharedPreferences.edit().putString(KEY_TRAIL_DATE, date).apply();
    }

    public boolean isTrailStarted() {
        return mSharedPreferences.getBoolean(KEY_TRAIL_STATUS, false);
    }

    /**
     * Both dates are parsed from the day-level format, so the difference is whole days: stored
     * trail date minus today. A trail date of today gives 7, and a date two days after today gives
     * 5. A date that fails to parse, including the empty default, returns 0, and so does a trial
     * that was never started.
     */
    public long getFreeTrailDays() {
        if (isTrailStarted()) {
            SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy");
            String currentDate = df.format(new Date());
            String strTrailDate = mSharedPreferences.getString(KEY_TRAIL_DATE, "");
            Date date1;
            Date date2;
            long diffDays;
            try {
                date1 = df.parse(currentDate);
                date2 = df.parse(strTrailDate);
                long diff = date2.getTime() - date1.getTime();
                diffDays =  TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
            return 7 - diffDays;
        } else {
            return 0;
        }
    }

    /**
     * Replaces the whole stored set and writes with commit, which blocks until the write
     * completes, unlike the apply calls elsewhere in the class.
     */
    public void setPurchaseList(Set<String> listPurchase) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(KEY_PURCHASE_LIST, listPurchase);
        editor.commit();
    }

    /**
     * Wraps each stored product id in a Purchase; the order follows the set's iteration, and an
     * empty set gives an empty list.
     */
    public List<Purchase> getPurchaseList() {
        Set<String> defaultSet = new HashSet<>();
        Set<String> purcahseSet = mSharedPreferences.getStringSet(KEY_PURCHASE_LIST, defaultSet);
        List<Purchase> purchaseList = new ArrayList<>();
        for (String sku : purcahseSet) {
            purchaseList.add(new Purchase(sku));
        }
        return purchaseList;
    }

    /**
     * Returns the stored set, or a new empty set when none was saved.
     */
    public Set<String> getPurchasedSet() {
        Set<String> defaultSet = new HashSet<>();
        return mSharedPreferences.getStringSet(KEY_PURCHASE_LIST, defaultSet);
    }

    public void setDontShowAddSubscribed(boolean b) {
        mSharedPreferences.edit().putBoolean(KEY_DONT_SHOW_AD_SUBSCRIBED, b).apply();
    }

    public boolean isDontShowAdSubscribed() {
        return mSharedPreferences.getBoolean(KEY_DONT_SHOW_AD_SUBSCRIBED, false);
    }

    /**
     * Returns true as soon as any stored product id equals one of the four listed ids, ignoring
     * case; an empty purchase set gives false.
     */
    public boolean isProActivated() {
        List<Purchase> listPurchase = null;
        listPurchase = getPurchaseList();
        if (listPurchase != null) {
            for (Purchase purchase : listPurchase) {
                if (purchase.getSku().equalsIgnoreCase("fileremoveronemonth_.1")
                        || purchase.getSku().equalsIgnoreCase("fileremoversixmonth_.1")
                        || purchase.getSku().equalsIgnoreCase("fileremoveroneyear_.1")
                        || purchase.getSku().equalsIgnoreCase("trail_then_six_month")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A trial stays available while fewer than three have been counted: counts 0, 1 and 2 pass,
     * and after the third increaseTrailCount it returns false.
     */
    public boolean isTrailPeriodAvailable() {
        return mSharedPreferences.getInt(KEY_TRAIL_COUNT, 0) < 3;
    }

    /**
     * Adds one to the stored count, starting from 0 when the key is unset.
     */
    public void increaseTrailCount() {
        int count = mSharedPreferences.getInt(KEY_TRAIL_COUNT, 0);
        mSharedPreferences.edit().putInt(KEY_TRAIL_COUNT, ++count).apply();
    }

    public void setConsent(boolean key_consent) {
        mSharedPreferences.edit().putBoolean(KEY_CONSENT, key_consent).apply();
    }

    /**
     * Defaults to true when never set; AppoDealAdUtils passes this value to the ad SDK.
     */
    public boolean getConsent() {
        return mSharedPreferences.getBoolean(KEY_CONSENT, true);
    }
}
