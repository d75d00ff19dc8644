/*
 * Static catalog for the photo editor's options dialog. It holds integer tab identifiers, parallel
 * icon and label arrays for the tab bars, and builder methods that return fresh lists of sticker
 * drawables for four categories (image, line, typography, border), each in two variants. It also
 * provides a font list filtered by the device language, curve filter asset paths grouped by a
 * one-letter key, and the text tool entries tagged with the tab ids. The label arrays are filled
 * once, when the class is first loaded, through the application singleton's resources, so that
 * singleton must already exist by then. Every builder method allocates a new list on each call, so
 * callers own and may change what they get back.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import com.velritec.texttophoto.TextphotoAppication;
import com.velritec.texttophoto.models.FontText;
import com.velritec.texttophoto.models.FontTextNew;
import com.velritec.texttophoto.models.StickerItem;
import com.spacifi.photocaption.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has only static members and keeps no per-instance state; all mutable state is the public static
 * arrays below, which any code can reassign or overwrite in place.
 */
public class DataOptionTabs {

    /**
     * Tab identifiers compared by value elsewhere, so each one must stay distinct: the values here
     * run 1 to 5 and 7 to 19, with no constant set to 6.
     */
    public static final int TABS_MAIN             = 1;
    /**
     * Separate from TABS_TEXT_FONT (17): the font entry built in getFontTextNew carries 17, not
     * this value.
     */
    public static final int TABS_TEXT             = 2;
    public static final int TABS_DECORATE         = 3;
    public static final int TABS_EFFECT           = 4;
    public static final int TABS_ALIGNMENT        = 5;
    /**
     * The color tabs use 7, 8, 9 and 14, 15, 16, and the sticker tabs 10 to 13; getFontTextNew
     * attaches TABS_COLOR_TEXT, TABS_COLOR_SHADOW and TABS_COLOR_NEON to its color, shadow and
     * neon entries.
     */
    public static final int TABS_COLOR_TEXT       = 7;
    public static final int TABS_COLOR_SHADOW     = 8;
    public static final int TABS_COLOR_NEON       = 9;
    public static final int TABS_STICKER_STICKER  = 10;
    public static final int TABS_STICKER_LINE     = 11;
    public static final int TABS_STICKER_TYPOGRAPHY  = 12;
    public static final int TABS_STICKER_BORDER   = 13;
    public static final int TABS_COLOR_LINE       = 14;
    public static final int TABS_COLOR_TYPOGRAPHY = 15;
    public static final int TABS_COLOR_BORDER     = 16;
    public static final int TABS_TEXT_FONT        = 17;
    public static final int TABS_GO_MAIN          = 18;
    /**
     * The highest value here; getFontTextNew attaches it to its sixth entry, the text background
     * tool.
     */
    public static final int TABS_TEXT_BG          = 19;



    /**
     * Parallel to optionNamesMain: index i of the icon array and index i of the name array
     * describe the same tab, so both hold four entries and must be edited together in the same
     * order.
     */
    public static int[]      optionIconsMain  = {R.drawable.ic_bg_text_on, R.drawable.ic_text_gray, R.drawable.ic_ornament, R.drawable.ic_overlay};
    /**
     * Each label is looked up once, when the class initialises, so the strings stay in whatever
     * locale was active at that moment; a later language change does not refresh them, unlike
     * getFontTextNew, which looks its labels up on every call.
     */
    public static String[]   optionNamesMain  = {TextphotoAppication.getInstance().getResources().getString(R.string.tabs_background),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_text),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_decorate),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_effect)};

    /**
     * Five icons, parallel by index to the five names below (font, color, alignment, shadow,
     * neon); getFontTextNew describes the same five tools plus a text background entry, using
     * ic_align rather than ic_align_left for alignment.
     */
    public static int[]      optionIconsText = {R.drawable.ic_fonts_text, R.drawable.ic_color, R.drawable.ic_align_left, R.drawable.ic_shadow_svg, R.drawable.ic_neon_svg};
    /**
     * Resolved at class load like the main labels, so the order here must keep matching
     * optionIconsText position for position.
     */
    public static String[]   optionNamesText = {TextphotoAppication.getInstance().getResources().getString(R.string.tabs_font),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_text_color),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_text_alignment),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_shadow),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_neon)};

    /**
     * Four decorate tabs: sticker, line, typography and border. These follow the same order as the
     * four sticker category pairs of builder methods below, though nothing in this class links the
     * two by index.
     */
    public static int[]      optionIconsDecorate = { R.drawable.ic_sticker, R.drawable.ic_line, R.drawable.ic_typography, R.drawable.ic_boder};
    /**
     * Parallel to optionIconsDecorate; a tab added to one array without the other leaves the two
     * lengths unequal, so an index valid in one may fall outside the other.
     */
    public static String[]   optionNamesDecorate = { TextphotoAppication.getInstance().getResources().getString(R.string.tabs_sticker),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_line_decorate),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_typography),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_border)};

    /**
     * Three alignment choices in left, center, right order; the name array below follows the same
     * order index for index.
     */
    public static int[]      optionIconsAlignment = {R.drawable.ic_align_left, R.drawable.ic_align_center, R.drawable.ic_align_right};
    /**
     * Resolved once at class load, like the other label arrays.
     */
    public static String[]   optionNamesAlignment = {TextphotoAppication.getInstance().getResources().getString(R.string.tabs_alignment_left),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_alignment_center),
            TextphotoAppication.getInstance().getResources().getString(R.string.tabs_alignment_right)};
    //data sticker

    public static ArrayList<StickerItem> getImageStickerPreview() {
        // Builds a new list on every call with 58 entries, ava_1 through ava_58 in ascending
        // order, one StickerItem per drawable id.
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.ava_1));
        assetSticker.add( new StickerItem(R.drawable.ava_2));
        assetSticker.add( new StickerItem(R.drawable.ava_3));
        assetSticker.add( new StickerItem(R.drawable.ava_4));
        assetSticker.add( new StickerItem(R.drawable.ava_5));
        assetSticker.add( new StickerItem(R.drawable.ava_6));
        assetSticker.add( new StickerItem(R.drawable.ava_7));
        assetSticker.add( new StickerItem(R.drawable.ava_8));
        assetSticker.add( new StickerItem(R.drawable.ava_9));
        assetSticker.add( new StickerItem(R.drawable.ava_10));
        assetSticker.add( new StickerItem(R.drawable.ava_11));
        assetSticker.add( new StickerItem(R.drawable.ava_12));
        assetSticker.add( new StickerItem(R.drawable.ava_13));
        assetSticker.add( new StickerItem(R.drawable.ava_14));
        assetSticker.add( new StickerItem(R.drawable.ava_15));
        assetSticker.add( new StickerItem(R.drawable.ava_16));
        assetSticker.add( new StickerItem(R.drawable.ava_17));
        assetSticker.add( new StickerItem(R.drawable.ava_18));
        assetSticker.add( new StickerItem(R.drawable.ava_19));
        assetSticker.add( new StickerItem(R.drawable.ava_20));
        assetSticker.add( new StickerItem(R.drawable.ava_21));
        assetSticker.add( new StickerItem(R.drawable.ava_22));
        assetSticker.add( new StickerItem(R.drawable.ava_23));
        assetSticker.add( new StickerItem(R.drawable.ava_24));
        assetSticker.add( new StickerItem(R.drawable.ava_25));
        assetSticker.add( new StickerItem(R.drawable.ava_26));
        assetSticker.add( new StickerItem(R.drawable.ava_27));
        assetSticker.add( new StickerItem(R.drawable.ava_28));
        assetSticker.add( new StickerItem(R.drawable.ava_29));
        assetSticker.add( new StickerItem(R.drawable.ava_30));
        assetSticker.add( new StickerItem(R.drawable.ava_31));
        assetSticker.add( new StickerItem(R.drawable.ava_32));
        assetSticker.add( new StickerItem(R.drawable.ava_33));
        assetSticker.add( new StickerItem(R.drawable.ava_34));
        assetSticker.add( new StickerItem(R.drawable.ava_35));
        assetSticker.add( new StickerItem(R.drawable.ava_36));
        assetSticker.add( new StickerItem(R.drawable.ava_37));
        assetSticker.add( new StickerItem(R.drawable.ava_38));
        assetSticker.add( new StickerItem(R.drawable.ava_39));
        assetSticker.add( new StickerItem(R.drawable.ava_40));
        assetSticker.add( new StickerItem(R.drawable.ava_41));
        assetSticker.add( new StickerItem(R.drawable.ava_42));
        assetSticker.add( new StickerItem(R.drawable.ava_43));
        assetSticker.add( new StickerItem(R.drawable.ava_44));
        assetSticker.add( new StickerItem(R.drawable.ava_45));
        assetSticker.add( new StickerItem(R.drawable.ava_46));
        assetSticker.add( new StickerItem(R.drawable.ava_47));
        assetSticker.add( new StickerItem(R.drawable.ava_48));
        assetSticker.add( new StickerItem(R.drawable.ava_49));
        assetSticker.add( new StickerItem(R.drawable.ava_50));
        assetSticker.add( new StickerItem(R.drawable.ava_51));
        assetSticker.add( new StickerItem(R.drawable.ava_52));
        assetSticker.add( new StickerItem(R.drawable.ava_53));
        assetSticker.add( new StickerItem(R.drawable.ava_54));
        assetSticker.add( new StickerItem(R.drawable.ava_55));
        assetSticker.add( new StickerItem(R.drawable.ava_56));
        assetSticker.add( new StickerItem(R.drawable.ava_57));
        assetSticker.add( new StickerItem(R.drawable.ava_58));
        // A fresh list is returned, so a caller may add, remove or reorder items without affecting
        // other callers or later calls.
        return assetSticker;

    }
    /**
     * Builds 86 entries in four runs: ic_f1 to ic_f4 (4), ic_c1 to ic_c12 (12), ic_a1 to ic_a12
     * (12), then stick_1 to stick_58 (58). That is not the 58 of getImageStickerPreview, so a
     * position in one list does not map to the same position in the other.
     */
    public static ArrayList<StickerItem> getImageSticker() {
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.ic_f1));
        assetSticker.add( new StickerItem(R.drawable.ic_f2));
        assetSticker.add( new StickerItem(R.drawable.ic_f3));
        assetSticker.add( new StickerItem(R.drawable.ic_f4));
        assetSticker.add( new StickerItem(R.drawable.ic_c1));
        assetSticker.add( new StickerItem(R.drawable.ic_c2));
        assetSticker.add( new StickerItem(R.drawable.ic_c3));
        assetSticker.add( new StickerItem(R.drawable.ic_c4));
        assetSticker.add( new StickerItem(R.drawable.ic_c5));
        assetSticker.add( new StickerItem(R.drawable.ic_c6));
        assetSticker.add( new StickerItem(R.drawable.ic_c7));
        assetSticker.add( new StickerItem(R.drawable.ic_c8));
        assetSticker.add( new StickerItem(R.drawable.ic_c9));
        assetSticker.add( new StickerItem(R.drawable.ic_c10));
        assetSticker.add( new StickerItem(R.drawable.ic_c11));
        assetSticker.add( new StickerItem(R.drawable.ic_c12));
        // The third run starts at index 16, after the 4 ic_f and 12 ic_c entries; any code holding
        // an index into this list depends on that ordering.
        assetSticker.add( new StickerItem(R.drawable.ic_a1));
        assetSticker.add( new StickerItem(R.drawable.ic_a2));
        assetSticker.add( new StickerItem(R.drawable.ic_a3));
        assetSticker.add( new StickerItem(R.drawable.ic_a4));
        assetSticker.add( new StickerItem(R.drawable.ic_a5));
        assetSticker.add( new StickerItem(R.drawable.ic_a6));
        assetSticker.add( new StickerItem(R.drawable.ic_a7));
        assetSticker.add( new StickerItem(R.drawable.ic_a8));
        assetSticker.add( new StickerItem(R.drawable.ic_a9));
        assetSticker.add( new StickerItem(R.drawable.ic_a10));
        assetSticker.add( new StickerItem(R.drawable.ic_a11));
        assetSticker.add( new StickerItem(R.drawable.ic_a12));
        // The stick_ run begins at index 28 (4 + 12 + 12) and fills indices 28 to 85.
        assetSticker.add( new StickerItem(R.drawable.stick_1));
        assetSticker.add( new StickerItem(R.drawable.stick_2));
        assetSticker.add( new StickerItem(R.drawable.stick_3));
        assetSticker.add( new StickerItem(R.drawable.stick_4));
        assetSticker.add( new StickerItem(R.drawable.stick_5));
        assetSticker.add( new StickerItem(R.drawable.stick_6));
        assetSticker.add( new StickerItem(R.drawable.stick_7));
        assetSticker.add( new StickerItem(R.drawable.stick_8));
        assetSticker.add( new StickerItem(R.drawable.stick_9));
        assetSticker.add( new StickerItem(R.drawable.stick_10));
        assetSticker.add( new StickerItem(R.drawable.stick_11));
        assetSticker.add( new StickerItem(R.drawable.stick_12));
        assetSticker.add( new StickerItem(R.drawable.stick_13));
        assetSticker.add( new StickerItem(R.drawable.stick_14));
        assetSticker.add( new StickerItem(R.drawable.stick_15));
        assetSticker.add( new StickerItem(R.drawable.stick_16));
        assetSticker.add( new StickerItem(R.drawable.stick_17));
        assetSticker.add( new StickerItem(R.drawable.stick_18));
        assetSticker.add( new StickerItem(R.drawable.stick_19));
        assetSticker.add( new StickerItem(R.drawable.stick_20));
        assetSticker.add( new StickerItem(R.drawable.stick_21));
        assetSticker.add( new StickerItem(R.drawable.stick_22));
        assetSticker.add( new StickerItem(R.drawable.stick_23));
        assetSticker.add( new StickerItem(R.drawable.stick_24));
        assetSticker.add( new StickerItem(R.drawable.stick_25));
        assetSticker.add( new StickerItem(R.drawable.stick_26));
        assetSticker.add( new StickerItem(R.drawable.stick_27));
        assetSticker.add( new StickerItem(R.drawable.stick_28));
        assetSticker.add( new StickerItem(R.drawable.stick_29));
        assetSticker.add( new StickerItem(R.drawable.stick_30));
        assetSticker.add( new StickerItem(R.drawable.stick_31));
        assetSticker.add( new StickerItem(R.drawable.stick_32));
        assetSticker.add( new StickerItem(R.drawable.stick_33));
        assetSticker.add( new StickerItem(R.drawable.stick_34));
        assetSticker.add( new StickerItem(R.drawable.stick_35));
        assetSticker.add( new StickerItem(R.drawable.stick_36));
        assetSticker.add( new StickerItem(R.drawable.stick_37));
        assetSticker.add( new StickerItem(R.drawable.stick_38));
        assetSticker.add( new StickerItem(R.drawable.stick_39));
        assetSticker.add( new StickerItem(R.drawable.stick_40));
        assetSticker.add( new StickerItem(R.drawable.stick_41));
        assetSticker.add( new StickerItem(R.drawable.stick_42));
        assetSticker.add( new StickerItem(R.drawable.stick_43));
        assetSticker.add( new StickerItem(R.drawable.stick_44));
        assetSticker.add( new StickerItem(R.drawable.stick_45));
        assetSticker.add( new StickerItem(R.drawable.stick_46));
        assetSticker.add( new StickerItem(R.drawable.stick_47));
        assetSticker.add( new StickerItem(R.drawable.stick_48));
        assetSticker.add( new StickerItem(R.drawable.stick_49));
        assetSticker.add( new StickerItem(R.drawable.stick_50));
        assetSticker.add( new StickerItem(R.drawable.stick_51));
        assetSticker.add( new StickerItem(R.drawable.stick_52));
        assetSticker.add( new StickerItem(R.drawable.stick_53));
        assetSticker.add( new StickerItem(R.drawable.stick_54));
        assetSticker.add( new StickerItem(R.drawable.stick_55));
        assetSticker.add( new StickerItem(R.drawable.stick_56));
        assetSticker.add( new StickerItem(R.drawable.stick_57));
        assetSticker.add( new StickerItem(R.drawable.stick_58));

        // Returned as a new list; the caller owns it.
        return assetSticker;

    }

    //data line sticker
    public static ArrayList<StickerItem> getLineSticker() {
        // Builds 45 entries: st_o_l_001 to st_o_l_024 (24, indices 0 to 23), then 21 preview_l
        // entries starting at index 24.
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_o_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_005));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_006));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_007));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_010));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_013));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_015));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_016));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_020));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_021));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_024));


        // The preview_l run covers 1 to 14 and then 16 to 22, 21 items in all; preview_l16
        // therefore sits at index 38 (24 + 14), directly after preview_l14.
        assetSticker.add( new StickerItem(R.drawable.preview_l1));
        assetSticker.add( new StickerItem(R.drawable.preview_l2));
        assetSticker.add( new StickerItem(R.drawable.preview_l3));
        assetSticker.add( new StickerItem(R.drawable.preview_l4));
        assetSticker.add( new StickerItem(R.drawable.preview_l5));
        assetSticker.add( new StickerItem(R.drawable.preview_l6));
        assetSticker.add( new StickerItem(R.drawable.preview_l7));
        assetSticker.add( new StickerItem(R.drawable.preview_l8));
        assetSticker.add( new StickerItem(R.drawable.preview_l9));
        assetSticker.add( new StickerItem(R.drawable.preview_l10));
        assetSticker.add( new StickerItem(R.drawable.preview_l11));
        assetSticker.add( new StickerItem(R.drawable.preview_l12));
        assetSticker.add( new StickerItem(R.drawable.preview_l13));
        assetSticker.add( new StickerItem(R.drawable.preview_l14));

        // With no entry numbered 15, each later item sits one index below its number plus 23:
        // preview_l16 is at 38, and preview_l22 at 44, the last index.
        assetSticker.add( new StickerItem(R.drawable.preview_l16));
        assetSticker.add( new StickerItem(R.drawable.preview_l17));
        assetSticker.add( new StickerItem(R.drawable.preview_l18));
        assetSticker.add( new StickerItem(R.drawable.preview_l19));
        assetSticker.add( new StickerItem(R.drawable.preview_l20));
        assetSticker.add( new StickerItem(R.drawable.preview_l21));
        assetSticker.add( new StickerItem(R.drawable.preview_l22));
        // Returns 45 items; getLineStickerPreview returns the same count in the same numbering.
        return assetSticker;

    }

    /**
     * Mirrors getLineSticker position for position: the same 24 st_o_l entries first, then l1 to
     * l14 and l16 to l22 (21 items) where that method has preview_l entries, 45 in all. Editing
     * one list without the other breaks that index match.
     */
    public static ArrayList<StickerItem> getLineStickerPreview() {
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_o_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_005));

        assetSticker.add( new StickerItem(R.drawable.st_o_l_006));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_007));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_010));

        assetSticker.add( new StickerItem(R.drawable.st_o_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_013));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_015));

        assetSticker.add( new StickerItem(R.drawable.st_o_l_016));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_020));

        assetSticker.add( new StickerItem(R.drawable.st_o_l_021));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_o_l_024));

        // Index 24 starts the l run; the two line lists differ only from here on, l versus
        // preview_l with the same numbers.
        assetSticker.add( new StickerItem(R.drawable.l1));
        assetSticker.add( new StickerItem(R.drawable.l2));
        assetSticker.add( new StickerItem(R.drawable.l3));
        assetSticker.add( new StickerItem(R.drawable.l4));
        assetSticker.add( new StickerItem(R.drawable.l5));
        assetSticker.add( new StickerItem(R.drawable.l6));
        assetSticker.add( new StickerItem(R.drawable.l7));
        assetSticker.add( new StickerItem(R.drawable.l8));
        assetSticker.add( new StickerItem(R.drawable.l9));
        assetSticker.add( new StickerItem(R.drawable.l10));
        assetSticker.add( new StickerItem(R.drawable.l11));
        assetSticker.add( new StickerItem(R.drawable.l12));
        assetSticker.add( new StickerItem(R.drawable.l13));
        assetSticker.add( new StickerItem(R.drawable.l14));

        // l16 lands at index 38, the same slot preview_l16 holds in getLineSticker.
        assetSticker.add( new StickerItem(R.drawable.l16));
        assetSticker.add( new StickerItem(R.drawable.l17));
        assetSticker.add( new StickerItem(R.drawable.l18));
        assetSticker.add( new StickerItem(R.drawable.l19));
        assetSticker.add( new StickerItem(R.drawable.l20));
        assetSticker.add( new StickerItem(R.drawable.l21));
        assetSticker.add( new StickerItem(R.drawable.l22));

        // A new list on each call, so the caller owns it.
        return assetSticker;

    }
    //data typo sticker

    public static ArrayList<StickerItem> getTypoStickerPreview() {
        // Builds 36 entries. The 26 st_typo_l ids come first (001 to 005, then 008 to 028, with no
        // 006 or 007), then preview_t1 to preview_t10 at indices 26 to 35.
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_005));

        // st_typo_l_008 follows st_typo_l_005 directly, so it sits at index 5. From here on each
        // st_typo_l item's index is its number minus 3, e.g. 028 at index 25.
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_010));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_013));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_015));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_016));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_020));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_021));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_024));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_025));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_026));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_027));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_028));


        // The preview_t run starts at index 26, right after the last st_typo_l entry.
        assetSticker.add( new StickerItem(R.drawable.preview_t1));
        assetSticker.add( new StickerItem(R.drawable.preview_t2));
        assetSticker.add( new StickerItem(R.drawable.preview_t3));
        assetSticker.add( new StickerItem(R.drawable.preview_t4));
        assetSticker.add( new StickerItem(R.drawable.preview_t5));
        assetSticker.add( new StickerItem(R.drawable.preview_t6));
        assetSticker.add( new StickerItem(R.drawable.preview_t7));
        assetSticker.add( new StickerItem(R.drawable.preview_t8));
        assetSticker.add( new StickerItem(R.drawable.preview_t9));
        assetSticker.add( new StickerItem(R.drawable.preview_t10));

        // Returns 36 items, the same count and layout as getTypoSticker.
        return assetSticker;

    }
    /**
     * Same layout as getTypoStickerPreview: the 26 identical st_typo_l ids, then t1 to t10 where
     * that method has preview_t1 to preview_t10, so both lists have 36 entries and match position
     * for position.
     */
    public static ArrayList<StickerItem> getTypoSticker() {
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_005));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_010));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_013));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_015));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_016));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_020));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_021));

        assetSticker.add( new StickerItem(R.drawable.st_typo_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_024));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_025));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_026));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_027));
        assetSticker.add( new StickerItem(R.drawable.st_typo_l_028));


        // t1 is at index 26, the slot preview_t1 occupies in the preview list; keeping both runs
        // the same length keeps every index valid in both.
        assetSticker.add( new StickerItem(R.drawable.t1));
        assetSticker.add( new StickerItem(R.drawable.t2));
        assetSticker.add( new StickerItem(R.drawable.t3));
        assetSticker.add( new StickerItem(R.drawable.t4));
        assetSticker.add( new StickerItem(R.drawable.t5));
        assetSticker.add( new StickerItem(R.drawable.t6));
        assetSticker.add( new StickerItem(R.drawable.t7));
        assetSticker.add( new StickerItem(R.drawable.t8));
        assetSticker.add( new StickerItem(R.drawable.t9));
        assetSticker.add( new StickerItem(R.drawable.t10));



        // A fresh list per call.
        return assetSticker;

    }
    //data border sticker

    public static ArrayList<StickerItem> getBorderStickerPreview() {
        // Builds 41 entries: st_b_l_001 to st_b_l_024 at indices 0 to 23, then preview_b1 to
        // preview_b17 at indices 24 to 40.
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_b_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_005));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_006));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_007));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_010));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_013));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_015));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_016));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_020));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_021));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_024));

        // preview_bN lands at index 23 + N, e.g. preview_b17 at 40, the last index.
        assetSticker.add( new StickerItem(R.drawable.preview_b1));
        assetSticker.add( new StickerItem(R.drawable.preview_b2));
        assetSticker.add( new StickerItem(R.drawable.preview_b3));
        assetSticker.add( new StickerItem(R.drawable.preview_b4));
        assetSticker.add( new StickerItem(R.drawable.preview_b5));
        assetSticker.add( new StickerItem(R.drawable.preview_b6));
        assetSticker.add( new StickerItem(R.drawable.preview_b7));
        assetSticker.add( new StickerItem(R.drawable.preview_b8));
        assetSticker.add( new StickerItem(R.drawable.preview_b9));
        assetSticker.add( new StickerItem(R.drawable.preview_b10));
        assetSticker.add( new StickerItem(R.drawable.preview_b11));
        assetSticker.add( new StickerItem(R.drawable.preview_b12));
        assetSticker.add( new StickerItem(R.drawable.preview_b13));
        assetSticker.add( new StickerItem(R.drawable.preview_b14));
        assetSticker.add( new StickerItem(R.drawable.preview_b15));
        assetSticker.add( new StickerItem(R.drawable.preview_b16));
        assetSticker.add( new StickerItem(R.drawable.preview_b17));

        // Returns 41 items, the same count as getBorderSticker.
        return assetSticker;

    }

    /**
     * Same layout as getBorderStickerPreview: the identical 24 st_b_l ids, then b1 to b17 in place
     * of preview_b1 to preview_b17, 41 entries that match the other list index for index.
     */
    public static ArrayList<StickerItem> getBorderSticker() {
        final ArrayList<StickerItem> assetSticker = new ArrayList<>();
        assetSticker.add( new StickerItem(R.drawable.st_b_l_001));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_002));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_003));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_004));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_005));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_006));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_007));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_008));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_009));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_010));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_011));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_012));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_013));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_014));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_015));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_016));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_017));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_018));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_019));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_020));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_021));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_022));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_023));
        assetSticker.add( new StickerItem(R.drawable.st_b_l_024));


        // bN sits at index 23 + N, the same slot as preview_bN in the preview list.
        assetSticker.add( new StickerItem(R.drawable.b1));
        assetSticker.add( new StickerItem(R.drawable.b2));
        assetSticker.add( new StickerItem(R.drawable.b3));
        assetSticker.add( new StickerItem(R.drawable.b4));
        assetSticker.add( new StickerItem(R.drawable.b5));
        assetSticker.add( new StickerItem(R.drawable.b6));
        assetSticker.add( new StickerItem(R.drawable.b7));
        assetSticker.add( new StickerItem(R.drawable.b8));
        assetSticker.add( new StickerItem(R.drawable.b9));
        assetSticker.add( new StickerItem(R.drawable.b10));
        assetSticker.add( new StickerItem(R.drawable.b11));
        assetSticker.add( new StickerItem(R.drawable.b12));
        assetSticker.add( new StickerItem(R.drawable.b13));
        assetSticker.add( new StickerItem(R.drawable.b14));
        assetSticker.add( new StickerItem(R.drawable.b15));
        assetSticker.add( new StickerItem(R.drawable.b16));
        assetSticker.add( new StickerItem(R.drawable.b17));


        // A new list per call; the caller owns it.
        return assetSticker;

    }

    public static final String KEY_TYPE      = "key_type";
    /**
     * Compared in getImageFont against Locale.getLanguage(), which returns a lowercase ISO 639
     * code, so these match a default locale whose language is Russian or Vietnamese, whatever its
     * country.
     */
    public static final String KEY_RU      = "ru";
    public static final String KEY_VI      = "vi";


    /**
     * Builds the font picker list from the default locale's language, read fresh on every call. A
     * language of "vi" gives only the 34 shared fonts; "ru" gives 9 + 17 + 34 = 60; any other
     * language, e.g. "en", gives 9 + 8 + 17 + 34 = 68. The language-specific groups always come
     * before the shared ones.
     */
    public static ArrayList<FontText> getImageFont(){
        // Read on each call rather than cached, so a change of default locale while the app runs
        // is picked up the next time the list is built.
        String language = Locale.getDefault().getLanguage();
        final ArrayList<FontText> mList = new ArrayList<>();
        // Everything inside this block is skipped only for "vi"; for every other language,
        // including "en", the only-ru group below is added despite its folder name.
        if (!language.equals(KEY_VI)){
            // The entries in the two subfolder groups pass a third argument of true, while all
            // other fonts in this method use the two-argument constructor.
            mList.add(new FontText(R.drawable.f_53_ken_barber, "only-ru/Ken Barber.otf", true));
            mList.add(new FontText(R.drawable.f_54_lyajka_2, "only-ru/LYAJKA 2.ttf", true));
            mList.add(new FontText(R.drawable.f_55_lyajka, "only-ru/LYAJKA.ttf", true));
            mList.add(new FontText(R.drawable.f_56_montresor, "only-ru/Montresor.ttf", true));
            mList.add(new FontText(R.drawable.f_57_nexa, "only-ru/Nexa.ttf", true));
            mList.add(new FontText(R.drawable.f_58_russia_01, "only-ru/Russia 01.otf", true));
            mList.add(new FontText(R.drawable.f_59_russia_02, "only-ru/Russia 02.otf", true));
            mList.add(new FontText(R.drawable.f_60_russia_03, "only-ru/Russia 03.otf", true));
            mList.add(new FontText(R.drawable.f_61_russia_04, "only-ru/Russia 04.otf", true));
            // Nested inside the non-vi branch, so this group is added only when the language is
            // neither "vi" nor "ru"; for "ru" the list goes from the only-ru group straight to
            // f36.
            if (!language.equals(KEY_RU)){
                mList.add(new FontText(R.drawable.f_62_candcu, "expel-vi-ru/Candcu.ttf", true));
                mList.add(new FontText(R.drawable.f_63_cassandra, "expel-vi-ru/Cassandra.ttf", true));
                mList.add(new FontText(R.drawable.f_64_christmas_cookies, "expel-vi-ru/Christmas-Cookies.ttf", true));
                mList.add(new FontText(R.drawable.f_65_hello_christmas, "expel-vi-ru/Hello Christmas.ttf", true));
                mList.add(new FontText(R.drawable.f_66_kgcandy_cane_stripe, "expel-vi-ru/KGCandyCaneStripe.ttf", true));
                mList.add(new FontText(R.drawable.f_67_pacifico, "expel-vi-ru/Pacifico.ttf", true));
                mList.add(new FontText(R.drawable.f_68_sofia_regular, "expel-vi-ru/Sofia-Regular.ttf", true));
                mList.add(new FontText(R.drawable.f_69_thirsty_script_extra_bold_demo, "expel-vi-ru/ThirstyScriptExtraBoldDemo.ttf", true));
            }
            // These 17 fonts, f36 to f52, are added for every language except "vi", after any
            // subfolder fonts.
            mList.add( new FontText(R.drawable.f_36_aliment, "f36_aliment.ttf"));
            mList.add( new FontText(R.drawable.f_37_ebbing, "f37_ebbing.ttf"));
            mList.add( new FontText(R.drawable.f_38_kghappy, "f38_KGHAPPY.ttf"));
            mList.add( new FontText(R.drawable.f_39_mattilda, "f39_Mattilda.ttf"));
            mList.add( new FontText(R.drawable.f_40_merry_chris_color, "f40_MerryChrisColor.ttf"));
            mList.add( new FontText(R.drawable.f_41_october, "f41_October.ttf"));
            mList.add( new FontText(R.drawable.f_42_oldengl, "f42_OLDENGL.ttf"));
            mList.add( new FontText(R.drawable.f_43_porter, "f43_porter.ttf"));
            mList.add( new FontText(R.drawable.f_44_collegiate_solid, "f44_CollegiateSolid.ttf"));
            mList.add( new FontText(R.drawable.f_45_collegiate, "f45_Collegiate.ttf"));
            mList.add( new FontText(R.drawable.f_46_showg, "f46_showg.ttf"));
            mList.add( new FontText(R.drawable.f_47_calligraphy, "f47_calligraphy.ttf"));
            mList.add( new FontText(R.drawable.f_48_bambus, "f48_Bambus.ttf"));
            mList.add( new FontText(R.drawable.f_49_montserrat_l, "f49_MontserratL.ttf"));
            mList.add( new FontText(R.drawable.f_50_playfair, "f50_Playfair.ttf"));
            mList.add( new FontText(R.drawable.f_51_pacifico, "f51_Pacifico.ttf"));
            mList.add( new FontText(R.drawable.f_52_bungee, "f52_Bungee.ttf"));
        }
        // Added for every language, always as the final 34 entries: f25 to f35, then f02 to f24.
        // For "vi" they are the whole list, so index 0 is f_25_agency in that case and
        // f_53_ken_barber otherwise.
        mList.add( new FontText(R.drawable.f_25_agency, "f25_agency.ttf"));
        mList.add( new FontText(R.drawable.f_26_effra, "f26_effra.ttf"));
        mList.add( new FontText(R.drawable.f_27_merge, "f27_merge.ttf"));
        mList.add( new FontText(R.drawable.f_28_servetica, "f28_servetica.ttf"));
        mList.add( new FontText(R.drawable.f_29_golf, "f29_golf.ttf"));
        mList.add( new FontText(R.drawable.f_30_fairview, "f30_fairview.ttf"));
        mList.add( new FontText(R.drawable.f_31_mussica, "f31_mussica.ttf"));
        mList.add( new FontText(R.drawable.f_32_sneaker, "f32_sneaker.ttf"));
        mList.add( new FontText(R.drawable.f_33_angelline, "f33_angelline.ttf"));
        mList.add( new FontText(R.drawable.f_34_matilde, "f34_matilde.ttf"));
        mList.add( new FontText(R.drawable.f_35_semilla, "f35_semilla.ttf"));
        // From here the preview drawables are named only by number (f_02 to f_24), while the font
        // file names carry the rest of the name.
        mList.add( new FontText(R.drawable.f_02, "f02_hipsteria.ttf"));
        mList.add( new FontText(R.drawable.f_03, "f03_iciel la chic.ttf"));
        mList.add( new FontText(R.drawable.f_04, "f04_auther.ttf"));
        mList.add( new FontText(R.drawable.f_05, "f05_butcherandblock.ttf"));
        mList.add( new FontText(R.drawable.f_06, "f06_helena.ttf"));
        mList.add( new FontText(R.drawable.f_07, "f07_iciel smoothy.ttf"));
        mList.add( new FontText(R.drawable.f_08, "f08_iciel showcase.ttf"));
        mList.add( new FontText(R.drawable.f_09, "f09_iciel stabile.ttf"));
        mList.add( new FontText(R.drawable.f_10, "f10_brawls1.ttf"));
        mList.add( new FontText(R.drawable.f_11, "f11_humblehearts.ttf"));
        mList.add( new FontText(R.drawable.f_12, "f12_iciel stringfellow.ttf"));
        mList.add( new FontText(R.drawable.f_13, "f13_iciel bambola.ttf"));
        mList.add( new FontText(R.drawable.f_14, "f14_blooming_elegant_hand.ttf"));
        mList.add( new FontText(R.drawable.f_15, "f15_iciel crocante.ttf"));
        mList.add( new FontText(R.drawable.f_16, "f16_blooming_elegant.ttf"));
        mList.add( new FontText(R.drawable.f_17, "f17_cucho.ttf"));
        mList.add( new FontText(R.drawable.f_18, "f18_gotham_thin.ttf"));
        mList.add( new FontText(R.drawable.f_19, "f19_fairy_tales.ttf"));
        mList.add( new FontText(R.drawable.f_20, "f20_mijas_ultra.ttf"));
        mList.add( new FontText(R.drawable.f_21, "f21_novecento_sans.ttf"));
        mList.add( new FontText(R.drawable.f_22, "f22_fetridge.ttf"));
        mList.add( new FontText(R.drawable.f_23, "f23_panton-light.ttf"));
        mList.add( new FontText(R.drawable.f_24, "f24_panton_light_italic.ttf"));



        // Returns a new list on each call; its length is 34, 60 or 68 depending on the language
        // read above.
        return mList;
    }




    /**
     * Maps a group key to its list of curve filter paths: "A" gives 4, "B" gives 8 and "C" gives
     * 7. Matching is exact and case-sensitive, so "a" or any other key returns an empty list, not
     * null; a null key makes the String switch throw NullPointerException.
     */
    public static List<String> pathFilters(String key){
        List<String> paths = new ArrayList<>();
        switch (key){
            case "A": {
                // Paths are returned as written, so the spaces, capitals and folder spelling in
                // each string are part of the path its consumer receives.
                paths.add( "fillters/a/Apple.acv");
                paths.add( "fillters/a/Cloud nine.acv");
                paths.add( "fillters/a/film 1.acv");
                paths.add( "fillters/a/film 2.acv");
                // Without this break, key "A" would fall through and also collect the eight "B"
                // paths, then the "C" ones.
                break;
            }
            case "B": {
                paths.add( "fillters/b/Blue poppies.acv");
                paths.add( "fillters/b/Blue yellow field.acv");
                paths.add( "fillters/b/Cold desert.acv");
                paths.add( "fillters/b/Cold heart.acv");
                paths.add( "fillters/b/Digital film.acv");
                paths.add( "fillters/b/Documentary.acv");
                paths.add( "fillters/b/Ghosts in your head.acv");
                paths.add( "fillters/b/Good luck charm.acv");
                // Ends group "B" so its eight paths are not followed by the seven from "C".
                break;
            }
            case "C": {
                paths.add( "fillters/c/Green envy.acv");
                paths.add( "fillters/c/Hummingbirds.acv");
                paths.add( "fillters/c/Kiss kiss.acv");
                paths.add( "fillters/c/Lullabye.acv");
                paths.add( "fillters/c/Moth wings.acv");
                paths.add( "fillters/c/Old postcards I.acv");
                paths.add( "fillters/c/Old postcards II.acv");
                // The last case still breaks, so any case added after it cannot inherit the "C"
                // paths.
                break;
            }
        }
        // A fresh, modifiable list is returned even when no case matched.
        return paths;

    }

    /**
     * Builds the six text tool entries. Each pairs an icon and a label with one of the tab id
     * constants, so a selected entry identifies its tab by that id rather than by its position.
     * Labels are looked up on every call, so they follow the current resources, unlike the static
     * label arrays. Every entry passes true as its third argument.
     */
    public static List<FontTextNew> getFontTextNew(){
        List<FontTextNew> fontTextNews = new ArrayList<>();
        // Tagged with TABS_TEXT_FONT (17), not TABS_TEXT (2).
        fontTextNews.add( new FontTextNew(R.drawable.ic_fonts_text, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_font), true, TABS_TEXT_FONT));
        fontTextNews.add( new FontTextNew(R.drawable.ic_color, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_text_color), true, TABS_COLOR_TEXT));
        // Uses ic_align and TABS_ALIGNMENT, where optionIconsText uses ic_align_left for the same
        // tool.
        fontTextNews.add( new FontTextNew(R.drawable.ic_align, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_text_alignment), true, TABS_ALIGNMENT));
        fontTextNews.add( new FontTextNew(R.drawable.ic_shadow_svg, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_shadow), true, TABS_COLOR_SHADOW));
        fontTextNews.add( new FontTextNew(R.drawable.ic_neon_svg, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_neon), true, TABS_COLOR_NEON));
        // The sixth entry reuses the font icon, ic_fonts_text; only its label and its TABS_TEXT_BG
        // id set it apart from the first entry.
        fontTextNews.add( new FontTextNew(R.drawable.ic_fonts_text, TextphotoAppication.getInstance().getResources().getString(R.string.tabs_background_text), true, TABS_TEXT_BG));
        // Returns a new list of six entries in the order font, color, alignment, shadow, neon,
        // text background.
        return fontTextNews;
    }


}
