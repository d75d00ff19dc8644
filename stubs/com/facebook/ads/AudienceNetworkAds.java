// Stand-in for the Audience Network ad SDK: initialises nothing and sends no traffic; the app never runs in an ad process.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
