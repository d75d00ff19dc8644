// Stand-in for the consent SDK: no consent service is reached, so consent stays unknown and no dialog is asked for.
package com.explorestack.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentManager {
    private static ConsentManager instance;

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String appKey, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(new Consent(Consent.Status.UNKNOWN)));
    }

    public Consent.ShouldShow shouldShowConsentDialog() {
        return Consent.ShouldShow.FALSE;
    }
}
