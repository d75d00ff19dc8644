/*
 * Applies styling changes to the sticker currently selected in a StickerView, or builds a new text
 * sticker. Each style path first checks that the current sticker is a TextSticker, applies the
 * change, and then calls resizeText. changedStyleTextSticker looks up its value in a
 * TemplateResource array by index and always invalidates the view. changeColorText instead takes a
 * colour string directly and hands the sticker back through replace.
 */
package com.velritec.texttophoto.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import com.velritec.texttophoto.screen.draw_photo.dialog_options.DataOptionTabs;
import com.velritec.texttophoto.screen.template_screen.TemplateResource;
import com.velritec.texttophoto.widget.sticker_view.Sticker;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.velritec.texttophoto.widget.sticker_view.TextSticker;

public class StickerUtil {

    /**
     * Returns a new sticker that has not been added to any view. resizeText is called after
     * setText so that sizing uses the given text.
     */
    public static TextSticker addNewTextSticker(Context context, String text) {
        TextSticker sticker = new TextSticker(context);
        sticker.setText(text);
        sticker.resizeText();
        return sticker;
    }

    /**
     * The action string selects the change, and position indexes the matching TemplateResource
     * array, so position must lie inside that array's range. An unknown action, or a current
     * sticker that is null or not a TextSticker, changes nothing.
     */
    @SuppressLint("NewApi")
    public static void changedStyleTextSticker(Context context, StickerView stickerView, String action, int position) {
        Sticker sticker = stickerView.getCurrentSticker();
        switch (action) {
            case "change text font":
                break;
            case "change align":
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) sticker);
                    textSticker.setTextAlign(TemplateResource.arrAlign[position]);
                    textSticker.resizeText();
                }
                break;
            case "change shadow":
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) sticker);
                    // The palette index is also passed as the last (alpha) argument, so position 0
                    // passes 0 there, which is the value changeColorText always uses.
                    textSticker.setShadowLayer(1, 1, 1, Color.parseColor(TemplateResource.colorHexString[position]), position);
                    textSticker.resizeText();
                }
                break;
            case "change neon":
                if (sticker instanceof TextSticker) {
                    sticker.setTextNeon(8, 0, 0, Color.parseColor(TemplateResource.colorHexString[position]), position);
                    ((TextSticker) sticker).resizeText();
                }
                break;
        }
        // This runs for every action, including the font case and unknown actions.
        stickerView.invalidate();
    }

    /**
     * type 7 sets the text colour, 8 the shadow and 9 the neon; other types do nothing. colorHex
     * must be a colour string that Color.parseColor accepts, or it throws. This method does not
     * invalidate the view.
     */
    public static void changeColorText(StickerView stickerView, int type, String colorHex) {
        // With no current sticker this is null, so every instanceof test fails and nothing
        // changes.
        Sticker sticker = stickerView.getCurrentSticker();

        switch (type) {
            case DataOptionTabs.TABS_COLOR_TEXT:
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) sticker);
                    textSticker.setTextColor(Color.parseColor(colorHex));
                    textSticker.resizeText();
                    stickerView.replace(sticker);
                }
                break;

            case DataOptionTabs.TABS_COLOR_SHADOW:
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) sticker);
                    textSticker.setShadowLayer(1, 1, 1, Color.parseColor(colorHex), 0);
                    textSticker.resizeText();
                    stickerView.replace(sticker);
                }
                break;

            case DataOptionTabs.TABS_COLOR_NEON:
                if (sticker instanceof TextSticker) {
                    TextSticker textSticker = ((TextSticker) sticker);
                    textSticker.setTextNeon(8, 0, 0, Color.parseColor(colorHex), 0);
                    textSticker.resizeText();
                    stickerView.replace(sticker);
                }
                break;
        }

    }
}
