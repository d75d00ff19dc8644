/*
 * Shows a dialog where the user picks an output size by tapping one of five options. Each option
 * sets a pixel value and turns itself pink while the other four turn white. The binding class
 * wires the option views to selectSave and the two buttons to onclick. getInstance must be used so
 * the context and callback are set before any click arrives. Pressing OK closes the dialog, passes
 * the chosen size to the callback, and adds one to a running count kept as a string in shared
 * preferences.
 */
package com.velritec.texttophoto.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.spacifi.photocaption.R;

public class DialogSave extends Dialog {
    /**
     * Receives the chosen size in pixels when OK is pressed; cancel never calls it.
     */
    public interface OnResult {
        void onResult(int size);
    }
    @BindView(R.id.tv_auto)
    TextView tvAuto;
    @BindView(R.id.tv_sd)
    TextView tvSD;
    @BindView(R.id.tv_hd)
    TextView tvHD;
    @BindView(R.id.tv_hq)
    TextView tvHQ;
    @BindView(R.id.tv_full_hd)
    TextView tvFullHD;
    private int hdSize = 1080;
    private int sdSize = 480;
    private int hqSize = 720;
    private int fullHdSize = 1920;
    /**
     * Starts at 1080, so pressing OK without choosing an option reports 1080.
     */
    private int size = hdSize;
    private Context mContext;
    private OnResult onResult;

    /**
     * Inflates the layout before binding, since ButterKnife.bind looks up the option and button
     * views in the inflated content.
     */
    public DialogSave(Context context) {
        super(context);
        setContentView(R.layout.dialog_save);
        ButterKnife.bind(this);
    }

    /**
     * Sets the context used for colors and preferences and the callback used on OK; a dialog built
     * with the constructor alone has both null.
     */
    public static DialogSave getInstance(Context mContext, OnResult onResult) {
        DialogSave dialogSave = new DialogSave(mContext);
        dialogSave.mContext = mContext;
        dialogSave.onResult = onResult;
        return dialogSave;
    }

    @OnClick({R.id.tv_auto, R.id.tv_full_hd, R.id.tv_hd, R.id.tv_hq, R.id.tv_sd})
    void selectSave(View view) {
        // Each case recolors all five options so exactly one stays pink; auto and HD both give
        // 1080, HQ gives 720, SD 480 and full HD 1920.
        switch (view.getId()) {
            case R.id.tv_auto:
                tvAuto.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
                tvSD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHQ.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvFullHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                size = hdSize;
                break;
            case R.id.tv_full_hd:
                tvAuto.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvSD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHQ.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvFullHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
                size = fullHdSize;
                break;
            case R.id.tv_hd:
                tvAuto.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvSD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHQ.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
                tvFullHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                size = hdSize;
                break;
            case R.id.tv_hq:
                tvAuto.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvSD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHQ.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
                tvHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvFullHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                size = hqSize;
                break;
            case R.id.tv_sd:
                tvAuto.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvSD.setBackgroundColor(mContext.getResources().getColor(R.color.colorPink));
                tvHQ.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                tvFullHD.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
                size = sdSize;
                break;
        }
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    void onclick(View view) {
        // Dismisses before the switch, so either button closes the dialog whatever the callback
        // then does.
        dismiss();
        switch (view.getId()) {
            case R.id.btn_cancel:
                break;
            case R.id.btn_ok:
                onResult.onResult(size);
                // The count is updated after the callback returns, so a callback that throws
                // leaves it unchanged.
                NumberOfRestoredVideos("1");
                break;
        }
    }

    /**
     * Adds count to the stored total. A stored "4" plus "1" writes "5", and an empty value,
     * meaning nothing stored yet, writes "1". A stored value that is not a whole number makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void NumberOfRestoredVideos(String count) {
        String total = getVideosNumber();
        int nTotal1;
        if (!total.equalsIgnoreCase("")) {
            nTotal1 = Integer.valueOf(total);
            nTotal1 += Integer.valueOf(count);
        } else {
            nTotal1 = Integer.valueOf(count);
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("Photos", String.valueOf(nTotal1)); // This is the key which used in shared preference to save and get data
        // commit writes synchronously on the calling thread, which here is the UI thread running
        // the click.
        editor.commit();
    }

    /**
     * Returns the empty string when no total has been stored under "Photos".
     */
    private String getVideosNumber() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        return sharedPreferences.getString("Photos", "");
    }
}
