// Stand-in for the consent SDK: there is no form service, so loading the form reports an error.
package com.explorestack.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.explorestack.consent.exception.ConsentManagerException;

public class ConsentForm {
    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return false;
    }

    public void load() {
        // Always posts an error here, where the library's form would load and then report
        // onConsentFormLoaded.
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormError(new ConsentManagerException("No consent form service")));
    }

    public void showAsActivity() {
    }

    public static class Builder {
        private ConsentFormListener listener;

        public Builder(Context context) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
