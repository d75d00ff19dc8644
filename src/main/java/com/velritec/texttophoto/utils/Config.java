/*
 * String constants that name text styling actions (font, color, alignment, shadow, neon) and save
 * quality options; QUOTE_INTENT alone is typed as Object, so it cannot be used where a String is
 * required without a cast.
 */
package com.velritec.texttophoto.utils;

public class Config {
    public static final Object QUOTE_INTENT = "quote intent";
    public static final String CHANGE_TXT_FONT = "change text font";
    public static final String CHANGE_COLOR = "change color";
    public static final String CHANGE_ALIGN = "change align";
    public static final String CHANGE_SHADOW = "change shadow";
    public static final String CHANGE_NEON = "change neon";

    public static final String SAVE_AUTO = "save auto";
    public static final String SAVE_SD = "save sd";
    public static final String SAVE_HD = "save hd";
    public static final String SAVE_HQ = "save hq";
    public static final String SAVE_FULL_HD = "save full hd";
}
