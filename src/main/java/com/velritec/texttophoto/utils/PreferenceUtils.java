/*
 * Gives static access to the app's default shared preferences for a play-list queue name and a
 * quote list saved as one string. init must run before any other method, since every accessor uses
 * the static field it sets.
 */
package com.velritec.texttophoto.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.velritec.texttophoto.TextphotoAppication;

public class PreferenceUtils {
    public static final String PLAY_LIST_QUEUE_NAME = "queue_name";
    private static final String LIST_MY_QUOTE = "list my quote";
    private static SharedPreferences preferences;

    public static synchronized void init() {
        preferences = PreferenceManager.getDefaultSharedPreferences(TextphotoAppication.getInstance());
    }

    public static void setPlayListQueueName(String name) {
        preferences.edit().putString(PLAY_LIST_QUEUE_NAME, name).apply();
    }

    /**
     * Returns an empty string when no name is stored, and getLstQuote does the same for the quote
     * list.
     */
    public static String getPlayListQueueName() {
        return preferences.getString(PLAY_LIST_QUEUE_NAME, "");
    }
    public static void saveLstQuote(String content){
        preferences.edit().putString(LIST_MY_QUOTE,content).apply();
    }
    public static String getLstQuote(){
        return preferences.getString(LIST_MY_QUOTE,"");
    }
}
