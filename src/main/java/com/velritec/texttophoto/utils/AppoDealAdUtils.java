/*
 * Wraps the Appodeal ad SDK for one activity. The load methods set fixed user targeting, debug
 * logging and the stored consent, then initialize the SDK for interstitial ads, banner ads or
 * both. The show methods check AppPreference first and return without showing anything when a pro
 * purchase or the ad opt-out flag is stored. setInterstitialAdCallback only logs each interstitial
 * event.
 */
package com.velritec.texttophoto.utils;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.UserSettings;
import com.appodeal.ads.utils.Log;

public class AppoDealAdUtils {
    private static final String TAG = "AppoDealAdUtils";
    private static final String APP_KEY = "YOUR_APPODEAL_APP_KEY";
    /**
     * The activity passed to every initialize and show call, so the instance is tied to it.
     */
    AppCompatActivity mActivity;
    /**
     * Reads consent and pro status from the PdfScanner preference file on each call.
     */
    AppPreference appPreference;

    public AppoDealAdUtils(AppCompatActivity activity) {
        mActivity = activity;
        appPreference = new AppPreference(activity);
    }

    /**
     * Targeting, logging and consent are set before initialize, in the same order in all three
     * load methods; consent comes from AppPreference and is true when never set.
     */
    public void loadInterstitialAd() {
        Appodeal.setUserAge(25);
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.debug);
        Appodeal.setUserGender(UserSettings.Gender.MALE);
        Appodeal.updateConsent(appPreference.getConsent());
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(mActivity, APP_KEY, Appodeal.INTERSTITIAL, appPreference.getConsent());
    }

    public void loadBannerAd() {
        Appodeal.setUserAge(25);
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.debug);
        Appodeal.setUserGender(UserSettings.Gender.MALE);
        Appodeal.updateConsent(appPreference.getConsent());
        Appodeal.disableLocationPermissionCheck();
        Appodeal.initialize(mActivity, APP_KEY, Appodeal.BANNER, appPreference.getConsent());
    }

    public void loadBothInterstitialAndBannerAd() {
        Appodeal.setUserAge(25);
        Appodeal.setLogLevel(com.appodeal.ads.utils.Log.LogLevel.debug);
        Appodeal.setUserGender(UserSettings.Gender.MALE);
        // Only this combined loader turns on automatic caching of interstitials.
        Appodeal.setAutoCache(Appodeal.INTERSTITIAL, true);
        Appodeal.updateConsent(appPreference.getConsent());
        Appodeal.disableLocationPermissionCheck();
        // The ad types are bit flags, so OR-ing them initializes both types in one call.
        Appodeal.initialize(mActivity, APP_KEY,  Appodeal.INTERSTITIAL | Appodeal.BANNER, appPreference.getConsent());
    }

    public void showBannerAd() {
        // The pro and opt-out flags are read from stored preferences on every call, so a purchase
        // saved elsewhere suppresses ads from the next call on without reinitializing.
        if(appPreference.isProActivated() || appPreference.isDontShowAdSubscribed()){
            android.util.Log.d(TAG, "showBannerAd: Pro Activated");
            return;
        }
        android.util.Log.d(TAG, "showBannerAd: ");
        Appodeal.show(mActivity, 64);
    }

    /**
     * Registers a new callback object that only writes debug logs, so no ad event changes app
     * state.
     */
    public void setInterstitialAdCallback() {
        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
            @Override
            public void onInterstitialLoaded(boolean isPrecache) {
                android.util.Log.d(TAG, "onInterstitialLoaded: ");
            }

            @Override
            public void onInterstitialFailedToLoad() {
                android.util.Log.d(TAG, "onInterstitialFailedToLoad: ");
            }

            @Override
            public void onInterstitialShown() {
                android.util.Log.d(TAG, "onInterstitialShown: ");
            }

            @Override
            public void onInterstitialShowFailed() {
                android.util.Log.d(TAG, "onInterstitialShowFailed: ");
            }

            @Override
            public void onInterstitialClicked() {
                android.util.Log.d(TAG, "onInterstitialClicked: ");
            }

            @Override
            public void onInterstitialClosed() {
                android.util.Log.d(TAG, "onInterstitialClosed: ");
            }

            @Override
            public void onInterstitialExpired() {
                android.util.Log.d(TAG, "onInterstitialExpired: ");
            }
        });
    }

    public void showInterstitialAd() {
        if(appPreference.isProActivated() || appPreference.isDontShowAdSubscribed()){
            android.util.Log.d(TAG, "showInterstitialAd: Pro is activated");
            return;
        }
        // When no interstitial is loaded the call only logs; it neither loads one nor retries.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            android.util.Log.d(TAG, "showInterstitialAd: Shoingow");
            Appodeal.show(mActivity, Appodeal.INTERSTITIAL);
        } else {
            android.util.Log.d(TAG, "showInterstitialAd: Not Loaded");
        }
    }

}
