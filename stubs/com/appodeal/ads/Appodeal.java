// Stand-in for the Appodeal ad SDK: no ad network is reached, so no ad ever loads and nothing is shown;
// at the debug log level each show request is logged under the "Appodeal" tag.
package com.appodeal.ads;

import android.app.Activity;

import com.appodeal.ads.utils.Log;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 2;

    public static void setUserAge(int age) {
    }

    private static Log.LogLevel logLevel;

    public static void setLogLevel(Log.LogLevel logLevel) {
        Appodeal.logLevel = logLevel;
    }

    public static void setUserGender(UserSettings.Gender gender) {
    }

    public static void updateConsent(boolean consent) {
    }

    public static void disableLocationPermissionCheck() {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void setBannerViewId(int viewId) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        if (logLevel == Log.LogLevel.debug) {
            android.util.Log.d("Appodeal", "show " + adTypes + ": no ad loaded");
        }
        return false;
    }
}
