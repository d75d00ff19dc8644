/*
 * Subscription screen that loads store prices, lets the user buy a plan, and records completed
 * purchases. onCreate binds the views and calls loadSkus, which connects a billing client, queries
 * subscription details for the five ids in Const, and keeps each returned entry in its own field
 * while showing its price. Each plan button hands its stored entry to startPurchaseFlow, which
 * launches the store purchase sheet. The result comes back through onPurchasesUpdated, which adds
 * each purchase's JSON to the set kept by AppPreference. The cancel button leaves for
 * MainActivity.
 */
package com.velritec.texttophoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.velritec.texttophoto.Const;
import com.velritec.texttophoto.utils.AppPreference;
import com.spacifi.photocaption.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Set as the billing client's listener in loadSkus, so every launchBillingFlow outcome is
 * delivered to onPurchasesUpdated.
 */
public class AdScreenActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private static final String TAG = "AdScreenActivity";
     AppCompatTextView mOneMonthPrice;
     AppCompatTextView mSixMonthPrice;
     AppCompatTextView mOneYearPrice;
     AppCompatTextView mNoAdPrice;
    /**
     * Holds the whole list from the last successful details response.
     */
    List<SkuDetails> skuDetails;
    private BillingClient billingClient;
    /**
     * Each of these five stays null until the details response contains its matching id; the click
     * handlers rely on that null to ignore taps.
     */
    private SkuDetails skuDetailsForRemoveAds;
    private SkuDetails skuDetailsForOneMonth;
    private SkuDetails skuDetailsForSixMonth;
    private SkuDetails skuDetailsForOneYear;
   /**
    * The trail entry has no price view; it is only used by the trail button.
    */
   private  SkuDetails skuDetailsForFreeTrails;
    RelativeLayout relativeLayoutMonthly;
    RelativeLayout relativeLayoutSixMonthly;
    RelativeLayout relativeLayoutYearly;
    RelativeLayout relativeLayoutRemoveAd;
    AppCompatImageView buttonCancel;
    Button buttonTrail;
    AppPreference appPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        appPreference = new AppPreference(AdScreenActivity.this);
        mOneMonthPrice = findViewById(R.id.one_mnt_price);
        mSixMonthPrice = findViewById(R.id.six_mnt_price);
        mOneYearPrice = findViewById(R.id.one_year_price);
        mNoAdPrice = findViewById(R.id.no_ad_price);
        buttonCancel = findViewById(R.id.buttonCancel);
        buttonTrail = findViewById(R.id.buttonTrail);
        relativeLayoutMonthly = findViewById(R.id.buttonMonthly);
        relativeLayoutSixMonthly = findViewById(R.id.buttonSixMonthly);
        relativeLayoutYearly = findViewById(R.id.buttonYearly);
        relativeLayoutRemoveAd = findViewById(R.id.buttonRemoveAds);
        // Runs after the views are found because the details callback writes prices into them.
        loadSkus();

        // Opens MainActivity and finishes this screen, so it is removed from the back stack.
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AdScreenActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        buttonTrail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
// Null until the asynchronous query returns trail_pack, so a tap before then does nothing.
if(skuDetailsForFreeTrails!=null){

    startPurchaseFlow(skuDetailsForFreeTrails);
}
            }
        });

        // The monthly, six-month, yearly and remove-ads buttons follow the same rule: a tap
        // launches a purchase only once that plan's details have arrived.
        relativeLayoutMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(skuDetailsForOneMonth!=null){
                    startPurchaseFlow(skuDetailsForOneMonth);
                }
            }
        });

        relativeLayoutSixMonthly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(skuDetailsForSixMonth!=null){

                    startPurchaseFlow(skuDetailsForSixMonth);
                }
            }
        });

        relativeLayoutYearly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(skuDetailsForOneYear!=null){

                    startPurchaseFlow(skuDetailsForOneYear);
                }
            }
        });
        relativeLayoutRemoveAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(skuDetailsForRemoveAds!=null){

                    startPurchaseFlow(skuDetailsForRemoveAds);
                }
            }
        });
    }

    /**
     * Builds the client with pending purchases enabled and this activity as purchase listener,
     * then connects asynchronously. The details query is sent only after setup reports OK; on any
     * other code, or on disconnection, no query is made and every price view and details field is
     * left untouched.
     */
    private void loadSkus() {
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener()
        {
            public void onBillingSetupFinished(BillingResult billingResult)
            {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    List<String> skuList = new ArrayList<>();
                    skuList.add(Const.trail_pack);
                    skuList.add(Const.onemonthsubscription);
                    skuList.add(Const.sixmonthsubscription);
                    skuList.add(Const.oneYearsubscription);
                    skuList.add(Const.removeAdsOnly);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    // All five ids, including removeAdsOnly, are queried as subscriptions; only
                    // the ids that come back in the response get a field and price set.
                    params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);

                    billingClient.querySkuDetailsAsync(params.build(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
// Process the result.
                                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                        // Details are stored only when the code is OK and the list
                                        // is non-null; otherwise the fields keep their earlier
                                        // values.
                                        skuDetails = skuDetailsList;
                                        for (SkuDetails skuDt :
                                                skuDetailsList) {
                                            Log.d(TAG, "onSkuDetailsResponse: "+skuDt.toString());
                                            // This check sits outside the else-if chain below, and
                                            // that chain has no trail branch, so an entry whose id
                                            // is trail_pack sets only skuDetailsForFreeTrails and
                                            // no price text.
                                            if (skuDt.getSku().equalsIgnoreCase(Const.trail_pack)) {
                                             skuDetailsForFreeTrails = skuDt;
                                            }
                                            // Ids are compared ignoring case, so an entry sets at
                                            // most one of the four priced fields, the first branch
                                            // whose id matches.
                                            if (skuDt.getSku().equalsIgnoreCase(Const.onemonthsubscription)) {
                                                skuDetailsForOneMonth = skuDt;
                                                mOneMonthPrice.setText(skuDt.getPrice());
                                            } else if (skuDt.getSku().equalsIgnoreCase(Const.sixmonthsubscription)) {
                                                skuDetailsForSixMonth = skuDt;
                                                mSixMonthPrice.setText(skuDt.getPrice());
                                            } else if (skuDt.getSku().equalsIgnoreCase(Const.oneYearsubscription)) {
                                                skuDetailsForOneYear = skuDt;
                                                mOneYearPrice.setText(skuDt.getPrice());
                                            }
                                            else if (skuDt.getSku().equalsIgnoreCase(Const.removeAdsOnly)) {
                                                skuDetailsForRemoveAds = skuDt;
                                                mNoAdPrice.setText(skuDt.getPrice());
                                            }
                                        }
                                    }
                                }
                            });
                }
            }

            public void onBillingServiceDisconnected()
            {
            }
        });
    }

    /**
     * On OK, starts from a new HashSet copied from the stored set, so the set AppPreference
     * returns is not changed in place. Each purchase's JSON is added, and the set absorbs
     * duplicates: stored {A} plus purchases [A, B] saves {A, B}. Any other code, including a user
     * cancel, shows only a toast with the numeric code and stores nothing.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Set<String> purchasedList = new HashSet<>(new AppPreference(this).getPurchasedSet());
            for (Purchase purchase :
                    purchases) {
                // The switch matches ids exactly, unlike the case-insensitive lookup in loadSkus;
                // an id with no case gets no toast.
                switch (purchase.getSku()) {
                    case Const.trail_pack:
                        Toast.makeText(this, "Trail Added", Toast.LENGTH_SHORT).show();
                        break;
                    case Const.onemonthsubscription:
                        Toast.makeText(this, "onemonthsubscription", Toast.LENGTH_SHORT).show();
                        break;
                    case Const.sixmonthsubscription:
                        Toast.makeText(this, "sixmonthsubscription", Toast.LENGTH_SHORT).show();
                        break;
                    case Const.oneYearsubscription:
                        Toast.makeText(this, "oneYearsubscription", Toast.LENGTH_SHORT).show();
                        break;
                    case Const.removeAdsOnly:
                        Toast.makeText(this, "removeAdsOnly", Toast.LENGTH_SHORT).show();
                        break;
                }
                // Runs for every purchase, whether or not the switch matched its id.
                purchasedList.add(purchase.getOriginalJson());
            }
            new AppPreference(this).setPurchaseList(purchasedList);
        } else {
            Toast.makeText(this, "Transaction canceled : " + billingResult.getResponseCode(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The caller passes non-null details, since every button checks for null first. The launch
     * result is not read here; the outcome arrives later in onPurchasesUpdated.
     */
    private void startPurchaseFlow(SkuDetails skuDetails) {

        // billingClient is assigned in loadSkus, which onCreate calls before any click listener is
        // set.
        if(billingClient==null){

            Log.e(TAG, "onSwipeConfirm: "+"billingClient is null" );
        }
        else {

            Log.d(TAG, "onSwipeConfirm: "+"Loading launch flow"+skuDetails.toString());

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();

            billingClient.launchBillingFlow(AdScreenActivity.this, billingFlowParams);

        }
    }
}
