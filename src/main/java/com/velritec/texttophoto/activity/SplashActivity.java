/*
 * Splash screen that refreshes the stored subscription state, resolves ad consent, and then opens
 * MainActivity. onCreate builds a billing client and onStart connects it. When setup reports OK,
 * getPurchasedList reads current subscriptions, replaces the stored purchase set and may set the
 * ad-free flag, and then calls resolveUserConsent. Every consent outcome, whether a form result, a
 * status or a failure, ends in startMainActivity, which saves the consent flag and opens the main
 * screen after a delay. The consent step and the move to MainActivity are reached only from a
 * billing setup that returns OK.
 */
package com.velritec.texttophoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.explorestack.consent.Consent;
import com.explorestack.consent.ConsentForm;
import com.explorestack.consent.ConsentFormListener;
import com.explorestack.consent.ConsentInfoUpdateListener;
import com.explorestack.consent.ConsentManager;
import com.explorestack.consent.exception.ConsentManagerException;
import com.velritec.texttophoto.Const;
import com.velritec.texttophoto.utils.AppPreference;
import com.spacifi.photocaption.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SplashActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    AppPreference appPreference;
    private static final String TAG = SplashActivity.class.getSimpleName();
    private BillingClient billingClient;


    @Nullable
    private ConsentForm consentForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPreference = new AppPreference(SplashActivity.this);
        // Built once here so that later onStart calls connect this same client.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();

    }

    @Override
    protected void onStart() {
        super.onStart();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                Log.d(TAG, "onBillingSetupFinished: "+billingResult.getDebugMessage());
                Log.d(TAG, "onBillingSetupFinished: "+billingResult.getResponseCode());
                // Any code other than OK stops here: no purchase check, no consent request and no
                // move to MainActivity.
                if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){

                    getPurchasedList();

                }
            }

            @Override
            public void onBillingServiceDisconnected() {

                Log.e(TAG, "onBillingServiceDisconnected: " );

            }
        });
    }

    /**
     * A listener is required by setListener in onCreate; purchase updates are not handled on this
     * screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

    }

    public void getPurchasedList() {

        Log.d(TAG, "getPurchasedList:");
        // Synchronous query for the user's subscriptions; its list can be null on failure, which
        // the log line below allows for.
        Purchase.PurchasesResult purchases = this.billingClient.queryPurchases(BillingClient.SkuType.SUBS);

        // The purchases list is null when the query fails
        Log.d(TAG, "getPurchasedList: size :"+(purchases.getPurchasesList() != null ? purchases.getPurchasesList().size() : 0));

        // On OK, the stored set is replaced with exactly this result, so entries the query no
        // longer returns are removed; the purchase screen instead merges into the stored set.
        if (purchases.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Set<String> purchaseListString = new HashSet<>();
            for (Purchase purchase: purchases.getPurchasesList()) {
                Log.d(TAG, "getLastPurchasedList: " + purchase.toString());
                purchaseListString.add(purchase.getOriginalJson());
                // Only ever sets the flag to true; nothing in this method sets it back to false.
                if(purchase.getSku().equalsIgnoreCase(Const.removeAdsOnly)){

                    appPreference.setDontShowAddSubscribed(true);
            }
            }
            appPreference.setPurchaseList(purchaseListString);

        }

        else {
            // The toast does not stop the flow; consent is resolved on both branches.
            Toast.makeText(this, "Please check Your Internet Connection! And Try Again :)", Toast.LENGTH_SHORT).show();
        }

        resolveUserConsent();
    }

    /**
     * Maps the consent info to a boolean: when the dialog should be shown the form decides;
     * otherwise UNKNOWN counts as true and any other status is true only when it is PERSONALIZED,
     * so NON_PERSONALIZED gives false. A failed update also proceeds with true.
     */
    private void resolveUserConsent() {
        final ConsentManager consentManager = ConsentManager.getInstance(this);
        consentManager.requestConsentInfoUpdate("YOUR_CONSENT_APP_KEY", new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(@NonNull Consent consent) {
                if (consentManager.shouldShowConsentDialog() == Consent.ShouldShow.TRUE) {
                    showConsentForm();
                } else {
                    Consent.Status consentStatus = consent.getStatus();
                    if (consentStatus == Consent.Status.UNKNOWN) {
                        startMainActivity(true);
                    } else {
                        boolean hasConsent = consent.getStatus() == Consent.Status.PERSONALIZED;
                        startMainActivity(hasConsent);
                    }
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(@NonNull ConsentManagerException exception) {
                startMainActivity(true);
            }
        });
    }

    /**
     * The form is built once and reused. If it is already loaded it is shown right away; otherwise
     * load is called and onConsentFormLoaded shows it. consentForm is assigned before load runs,
     * so the listener's reference to it is non-null.
     */
    private void showConsentForm() {
        if (consentForm == null) {
            consentForm = new ConsentForm.Builder(this)
                    .withListener(new ConsentFormListener() {
                        @Override
                        public void onConsentFormLoaded() {
                            consentForm.showAsActivity();
                        }

                        @Override
                        public void onConsentFormOpened() {
                        }

                        @Override
                        public void onConsentFormClosed(@NonNull Consent consent) {
                            // Same rule as the no-dialog path: only PERSONALIZED gives true.
                            boolean hasConsent = consent.getStatus() == Consent.Status.PERSONALIZED;
                            startMainActivity(hasConsent);
                        }

                        @Override
                        public void onConsentFormError(@NonNull ConsentManagerException exception) {
                            // A form error shows the reason and then continues as if consent were
                            // given.
                            Toast.makeText(SplashActivity.this, "Consent form error: " + exception.getReason(), Toast.LENGTH_SHORT).show();
                            startMainActivity(true);
                        }
                    })
                    .build();
        }
        if (consentForm.isLoaded()) {
            consentForm.showAsActivity();
        } else {
            consentForm.load();
        }
    }

    /**
     * Stores the consent flag at once, then waits 4000 ms, that is four seconds, before opening
     * MainActivity. This activity is not finished here.
     */
    private void startMainActivity(boolean hasConsent) {
        appPreference.setConsent(hasConsent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);

            }
        }, 4000);
    }
}
