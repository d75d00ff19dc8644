// Stand-in for the consent SDK: consent form events.
package com.explorestack.consent;

import com.explorestack.consent.exception.ConsentManagerException;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormClosed(Consent consent);

    void onConsentFormError(ConsentManagerException exception);
}
