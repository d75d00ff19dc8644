/*
 * Home screen fragment: its view comes from the base class's onCreateView, and ButterKnife then
 * routes the four tile and icon clicks to click. The rate row gets a separate plain listener.
 * After that, two date checks read "yyyy.MM.dd" strings from SharedPreferences and can show a
 * purchase dialog. One check reads the "PhotoCaption" file for trial and subscription dates, and
 * the other reads the "PhotoRecovery" file for ad dates. onStart refreshes the crown icon from
 * AppPreference, records this fragment in BaseActivity.currentFragment and loads and shows the
 * Appodeal banner. Three tiles open screens through askPermission with the storage permissions,
 * while the purchase icon opens AdScreenActivity directly.
 */
package com.velritec.texttophoto.screen;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.velritec.texttophoto.activity.AdScreenActivity;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.screen.folder.MyPictureFragment;
import com.velritec.texttophoto.screen.template_screen.CreateFromTemplateFragment;
import com.velritec.texttophoto.utils.AppPreference;
import com.velritec.texttophoto.utils.AppoDealAdUtils;
import com.velritec.texttophoto.utils.UtilsApp;
import com.spacifi.photocaption.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class HomeScreenFragment extends BaseFragment {

    /**
     * Purchase icon. It is assigned in onCreateView and used in onStart, so the view must exist
     * before onStart swaps its drawable.
     */
    ImageView mProBtn;

    /**
     * The arguments bundle is empty, so nothing is passed to the fragment.
     */
    public static HomeScreenFragment newInstance() {
        Bundle args = new Bundle();
        HomeScreenFragment fragment = new HomeScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Wires the @OnClick method click through HomeScreenFragment_ViewBinding, so the view must
        // already be created.
        ButterKnife.bind(this, view);
        mProBtn = view.findViewById(R.id.ImageViewPurchase);
        // The rate row is not in the @OnClick list, so it needs its own listener.
        view.findViewById(R.id.lrRate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilsApp.RateApp(getActivity());
            }
        });

        // Both checks run on every view creation, so a due alert appears again whenever the view
        // is rebuilt, and more than one dialog can open at once.
        compareDates();
        AdsBillingVerification();


        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frm_home_screen;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every start, so the icon shows a pro status that changed while another screen,
        // such as AdScreenActivity, was in front.
        AppPreference preference = new AppPreference(getActivity());
        if (preference.isProActivated()) {
            mProBtn.setImageDrawable(getActivity().getDrawable(R.drawable.ic_crown_pro));
        } else {
            mProBtn.setImageDrawable(getActivity().getDrawable(R.drawable.ic_crown));
        }

        // Static field shared with BaseActivity, pointing at the fragment that started last.
        BaseActivity.currentFragment = this;

        // The banner view id is set before the ad helper loads and shows the banner.
        Appodeal.setBannerViewId(R.id.appodealBannerView);
        AppoDealAdUtils appoDealAdUtils = new AppoDealAdUtils((AppCompatActivity) getActivity());
        appoDealAdUtils.loadBannerAd();
        appoDealAdUtils.showBannerAd();
    }

    @OnClick({R.id.lo_library, R.id.lo_my_picture, R.id.lo_template, R.id.ImageViewPurchase})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lo_library:
                try {
                    askPermission(() -> {
                                selectPictureInStorage();
                                return null;
                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lo_my_picture:
                try {
                    askPermission(new Callable<Void>() {
                                @Override
                                public Void call() {
                                    ((BaseActivity) getActivity()).addFragment(MyPictureFragment.newInstance());
                                    return null;
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lo_template:
                try {
                    askPermission(() -> {
                                ((BaseActivity) getActivity()).addFragment(CreateFromTemplateFragment.newInstance());
                                return null;
                            }, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ImageViewPurchase:
                try {
                    // Opening the purchase screen needs no storage permission.
                    Intent intent = new Intent(getActivity(), AdScreenActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Returns the "noAd" value from "PhotoCaption", or the string "false" when the key is absent.
     */
    private String getSharedPreferences() {
        SharedPreferences prefs = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String date = prefs.getString("noAd", "false");
        return date;
    }


    /**
     * Subtracts epoch milliseconds and converts with TimeUnit.convert, which truncates toward
     * zero. For example, 36 hours gives 1 day. The result is negative when endDate is earlier.
     */
    private static long getUnitBetweenDates(Date startDate, Date endDate, TimeUnit unit) {
        long timeDiff = endDate.getTime() - startDate.getTime();
        return unit.convert(timeDiff, TimeUnit.MILLISECONDS);
    }

    /**
     * Works from three "PhotoCaption" keys: "date" as the start date, "duration" as a day count
     * and "TrailPeriod" as a flag. The trial check and the subscription check are independent, so
     * both alerts can appear.
     */
    private void compareDates() {

        SharedPreferences prefs = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String date = prefs.getString("date", "");
        String duration = prefs.getString("duration", "");
        String trailPeriodStatus = prefs.getString("TrailPeriod", "false");

        Date date1, date3;
        Calendar cal = Calendar.getInstance();
        date3 = cal.getTime();
        // Today is formatted and later parsed back, which drops the time of day. A start date and
        // today are then both midnight, so the difference counts calendar days.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String currentDate = dateFormat.format(date3);

        // The flag is compared ignoring case; the default "false" skips the trial check.
        if (trailPeriodStatus.equalsIgnoreCase("true")) {
            // Trial end: stored "2024.01.01" and today "2024.01.10" gives 9; unparsable or empty
            // dates give 0.
            long diff = getDaysBetweenDates(date, currentDate);
            // More than 7 means the alert starts on the 8th day after the stored date.
            if (diff > 7) {
                PurchaseAgainAlert("Your subscribption has ended. Please upgrade to continue. ");
            }
        }


        // With a stored date 31 days before today and duration "30", diffInDays is 31, which is
        // greater than 30, so the alert shows and duration is cleared.
        if (!date.equalsIgnoreCase("") && !duration.equalsIgnoreCase("")) {
            long diffInDays;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            try {
                date1 = sdf.parse(date);
                date3 = sdf.parse(currentDate);
                diffInDays = getUnitBetweenDates(date1, date3, TimeUnit.DAYS);
                if (diffInDays > Integer.parseInt(duration)) {
                    PurchaseAgainAlert("Your Subscription plan has been expired. Please resubscribe to continue.");
                    // With duration cleared and date kept, later runs take the else-if branch
                    // below and show the alert every time.
                    editor.putString("duration", "");
                    editor.apply();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if(!date.equalsIgnoreCase("")){
            PurchaseAgainAlert("Your Subscription plan has been expired. Please resubscribe to continue.");
        }

    }

    /**
     * Parses both "yyyy.MM.dd" strings and returns whole days from the first to the second. Any
     * parse failure leaves the result at 0, the same value as for two equal dates.
     */
    public static long getDaysBetweenDates(String date1String, String date2String) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        long daysBetween = 0;
        try {
            java.util.Date date1 = sdf.parse(date1String);
            java.util.Date date2 = sdf.parse(date2String);

            daysBetween = getUnitBetweenDates(date1, date2, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return daysBetween;
    }

    /**
     * Same expiry rule as compareDates, but it uses the "Adsdate" and "AdsDuration" keys of the
     * separate "PhotoRecovery" file. Nothing is cleared, so an expired ad period alerts on every
     * check.
     */
    private void AdsBillingVerification() {
        SharedPreferences prefs = getActivity().getSharedPreferences("PhotoRecovery", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String Adsdate = prefs.getString("Adsdate","");
        String AdsDuration = prefs.getString("AdsDuration", "");

        if (!Adsdate.equalsIgnoreCase("")) {
            long diffInDays;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date date1, date3;
            Calendar cal = Calendar.getInstance();
            date3 = cal.getTime();
            // Today is reduced to a date-only value in the same way as in compareDates, so the
            // difference counts calendar days.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            String currentDate = dateFormat.format(date3);
            try {
                date1 = sdf.parse(Adsdate);
                date3 = sdf.parse(currentDate);
                diffInDays = getUnitBetweenDates(date1, date3, TimeUnit.DAYS);
                if (diffInDays > Integer.parseInt(AdsDuration)) {
                    PurchaseAgainAlert("Your Subscription plan has been expired. Please resubscribe to continue.");
                    editor.apply();
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and shows a fresh dialog on each call. "Purchase Now" opens AdScreenActivity, and
     * "Ignore" only closes the dialog.
     */
    private void PurchaseAgainAlert(String message) {
        // One listener serves both buttons and tells them apart by the which code.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Intent intent = new Intent(getActivity(), AdScreenActivity.class);
                    startActivity(intent);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    break;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setPositiveButton("Purchase Now", dialogClickListener)
                .setNegativeButton("Ignore", dialogClickListener).show();
    }
}
