/*
 * Application class that starts the Audience Network ads SDK and, only in the app's own process,
 * stores itself as a process-wide context and initializes preferences.
 */
package com.velritec.texttophoto;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.velritec.texttophoto.utils.PreferenceUtils;

public class TextphotoAppication extends MultiDexApplication {

    private static Context instance;


    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        // The ads SDK can run in a separate process; returning here skips the app setup there, so
        // getInstance stays null in that process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }
        setInstance(this);
        PreferenceUtils.init();
    }

    /**
     * Only the first call stores a value; later calls keep the earlier instance.
     */
    public static synchronized void setInstance(TextphotoAppication application) {
        if (instance == null) {
            instance = application;
        }
    }

    public static Context getInstance() {
        return instance;
    }


}
