package com.velritec.texttophoto.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Static helpers shared by the screens: status bar, sizes, clipboard, assets and keyboard.
 */
public class Toolbox {

    public static int getHeightStatusBar(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lets the layout run under a transparent status bar; BaseActivity pads layout_container by
     * the status bar height to make room for it.
     */
    public static void setStatusBarHomeTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int dpToPx(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int dpToPx(int dp, Resources resources) {
        return dpToPx((float) dp, resources);
    }

    /**
     * The size that gives the longer side of a width x height image the length size, keeping its
     * aspect ratio; for example 1080 for 2000x1000 gives {1080, 540}.
     */
    public static int[] getNewSizeBtm(int size, int width, int height) {
        if (width >= height) {
            return new int[]{size, height * size / width};
        }
        return new int[]{width * size / height, size};
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight, boolean filter) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, filter);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", text));
    }

    /**
     * Reads assets/folder/fileName as UTF-8 text; returns null if it can't be read.
     */
    public static String loadJSONFromAsset(Context context, String folder, String fileName) {
        try (InputStream is = context.getAssets().open(folder + "/" + fileName)) {
            byte[] buffer = new byte[is.available()];
            int read = 0;
            while (read < buffer.length) {
                int n = is.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isLanguageVni() {
        return Locale.getDefault().getLanguage().equalsIgnoreCase("vi");
    }
}
