/*
 * Shows one image, whose path comes from the fragment arguments, with Glide and offers actions on
 * it: going back, sharing, going home after an interstitial ad, and setting the image as the
 * device wallpaper. newInstance stores the path under PUT_BITMAP. onCreateView binds the views,
 * then initData reads the path into url, which the share and wallpaper actions reuse. Each time
 * the fragment starts, a banner ad is loaded and shown. Setting the wallpaper decodes the file off
 * the main thread in an AsyncTask while a non-cancelable progress dialog is up, and success is
 * reported with a toast and a dialog.
 */
package com.velritec.texttophoto.screen.previewScreen;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.Glide;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.utils.AppoDealAdUtils;
import com.spacifi.photocaption.R;

import java.io.IOException;

public class PreviewFragment extends BaseFragment {
    @BindView(R.id.im_preview)
    ImageView imPreview;
    // đường dẫn của ảnh cần xem trước
    private String url;

    /**
     * Argument key under which newInstance stores the image path and initData reads it back; both
     * sides must use this same key.
     */
    private static final String PUT_BITMAP = "put bitmap";

    /**
     * The path travels in the argument bundle rather than a constructor, so the system restores it
     * when it recreates the fragment.
     */
    public static PreviewFragment newInstance(String url) {

        Bundle args = new Bundle();
        PreviewFragment fragment = new PreviewFragment();
        args.putString(PUT_BITMAP, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initData, because initData loads into imPreview, which stays
        // null until it is bound.
        ButterKnife.bind(this, view);
        initData();
        String text = getSharedPreferences();
        if (text.equalsIgnoreCase("false")) {
        }
        return view;
    }

    /**
     * Reads the noAd flag from the PhotoCaption preferences as a string, defaulting to "false"
     * when it was never stored.
     */
    private String getSharedPreferences() {
        SharedPreferences pref = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String text = pref.getString("noAd", "false");
        return text;
    }

    private void initData() {
        // Throws NullPointerException if the fragment was created without arguments, that is,
        // directly instead of through newInstance.
        url = getArguments().getString(PUT_BITMAP);
        // Glide loads asynchronously, so the image may appear only after onCreateView has
        // returned.
        Glide.with(getActivity()).load(url).into(imPreview);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Points the ad library at this screen's banner view before the load and show calls below.
        // Because this runs on every onStart, coming back to the fragment loads the banner again.
        Appodeal.setBannerViewId(R.id.appodealBannerView4);
        AppoDealAdUtils appoDealAdUtils = new AppoDealAdUtils((AppCompatActivity) getActivity());
        appoDealAdUtils.loadBannerAd();
        appoDealAdUtils.showBannerAd();
    }

    // xử lý các sự kiện click
    @OnClick({R.id.tv_edit, R.id.tv_next, R.id.lo_share, R.id.btn_save, R.id.btn_set_wallpager})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_edit: {
                // ấn để back màn hình trước
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            // ấn để chia sẻ ảnh lên các ứng dụng khác nhau
            case R.id.lo_share: {
                // Shares the same path that the preview displays.
                shareImage(url);
                break;
            }
            // hiện quảng cáo rồi về màn hình chính
            case R.id.tv_next: {
                ((BaseActivity) getActivity()).appoDealAdUtils.showInterstitialAd();
                ((BaseActivity) getActivity()).goHome();
                break;
            }
            case R.id.btn_set_wallpager: {
                // onPreExecute and onPostExecute run on the main thread around doInBackground, so
                // the dialog is up before decoding starts and closes after it ends.
                AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
                    private ProgressDialog progressDialog;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage(getString(R.string.settings));
                        // Non-cancelable, so the user can't dismiss the dialog while the wallpaper
                        // is being set.
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }

                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getActivity());
                        // url is treated as a local file path. decodeFile returns null when the
                        // file is missing or isn't a decodable image, and the task then reports
                        // false.
                        Bitmap bitmap = BitmapFactory.decodeFile(url);
                        if (bitmap != null) {
                            try {
                                // Replaces the system wallpaper. An IOException here also makes
                                // the result false.
                                myWallpaperManager.setBitmap(bitmap);
                            } catch (IOException e) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean success) {
                        super.onPostExecute(success);
                        // A screen left meanwhile took its dialog with it and shows nothing more.
                        if (!isAdded()) return;
                        // The dialog closes whatever the outcome. On false nothing further is
                        // shown.
                        progressDialog.cancel();
                        // Comparing with Boolean.TRUE.equals avoids unboxing a possibly null
                        // result.
                        if (Boolean.TRUE.equals(success)) {
                            Toast.makeText(getActivity(), getString(R.string.setted_wall_paper), Toast.LENGTH_LONG).show();
                            showDialogSuccess();
                        }


                    }
                };

                // An AsyncTask instance can be executed only once, which is why every tap builds a
                // new one.
                task.execute();
            }

            default:
                break;
        }
    }

    /**
     * Informational only. The OK listener is empty, so tapping it just closes the dialog.
     */
    public void showDialogSuccess() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("Notice");
        alertDialog.setMessage("Your new wallpaper is now set!");
        alertDialog.setNegativeButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.create().show();
    }

    @Override
    public int getLayoutResId() {
        // Layout id this screen reports to the base fragment.
        return R.layout.frm_preview;
    }
}
