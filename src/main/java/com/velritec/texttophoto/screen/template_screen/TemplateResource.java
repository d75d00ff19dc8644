/*
 * Gathers static resources for the editor in one place: the template drawables in five groups of
 * six, the text colour palette with its matching text backgrounds, and the three text alignments.
 * getImagesPath queries the device's media store for the Library tab. All the arrays are public
 * and mutable, so any change a caller makes to them is seen by every screen.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.Layout;

import com.spacifi.photocaption.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Template images, the colour palette, text alignments and text backgrounds, and the device's
 * images for the Library tab.
 */
public class TemplateResource {
    /**
     * Twenty entries, so palette index i pairs with BG_TEXT[i + 1]; for example, index 2 pairs
     * with bg_color_03. Both arrays must keep the same order.
     */
    public static String[] colorHexString = {"#FFFFFF", "#000000", "#FF0000", "#FF9800", "#FFEB3B", "#4CAF50", "#00BCD4", "#2196F3", "#3F51B5", "#9C27B0", "#E91E63", "#795548", "#9E9E9E", "#607D8B", "#8BC34A", "#FFC107", "#FF5722", "#009688", "#673AB7", "#F48FB1"};

    /**
     * Left, center, right.
     */
    public static Layout.Alignment[] arrAlign = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};

    /**
     * The transparent background first, then one per colorHexString entry in the same order.
     */
    public static int[] BG_TEXT = {R.drawable.bg_color_00, R.drawable.bg_color_01, R.drawable.bg_color_02, R.drawable.bg_color_03, R.drawable.bg_color_04,
            R.drawable.bg_color_05, R.drawable.bg_color_06, R.drawable.bg_color_07, R.drawable.bg_color_08, R.drawable.bg_color_09, R.drawable.bg_color_10,
            R.drawable.bg_color_11, R.drawable.bg_color_12, R.drawable.bg_color_13, R.drawable.bg_color_14, R.drawable.bg_color_15, R.drawable.bg_color_16,
            R.drawable.bg_color_17, R.drawable.bg_color_18, R.drawable.bg_color_19, R.drawable.bg_color_20};

    /**
     * Six drawables per template group, kept in a separate array for each group.
     */
    public static int[] natureResId = {R.drawable.template_nature_1, R.drawable.template_nature_2, R.drawable.template_nature_3, R.drawable.template_nature_4, R.drawable.template_nature_5, R.drawable.template_nature_6};
    public static int[] macroResId = {R.drawable.template_macro_1, R.drawable.template_macro_2, R.drawable.template_macro_3, R.drawable.template_macro_4, R.drawable.template_macro_5, R.drawable.template_macro_6};
    public static int[] moodResId = {R.drawable.template_mood_1, R.drawable.template_mood_2, R.drawable.template_mood_3, R.drawable.template_mood_4, R.drawable.template_mood_5, R.drawable.template_mood_6};
    public static int[] lightResId = {R.drawable.template_light_1, R.drawable.template_light_2, R.drawable.template_light_3, R.drawable.template_light_4, R.drawable.template_light_5, R.drawable.template_light_6};
    public static int[] styleResId = {R.drawable.template_style_1, R.drawable.template_style_2, R.drawable.template_style_3, R.drawable.template_style_4, R.drawable.template_style_5, R.drawable.template_style_6};

    /**
     * File paths of the images on the device, newest first.
     */
    public static List<String> getImagesPath(Context context) {
        // The list stays empty when the query returns null or no rows.
        List<String> paths = new ArrayList<>();
        // The projection holds only the DATA column, so getString(0) reads the file path. Rows are
        // sorted by DATE_ADDED, descending.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // The cursor is closed only when it was opened, after every row has been read.
            cursor.close();
        }
        return paths;
    }
}
