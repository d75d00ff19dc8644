/*
 * Creates folders at the root of external storage and builds timestamped .jpg paths for new
 * images, falling back to the app's internal files directory when external storage is not mounted.
 */
package com.velritec.texttophoto.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {
    /**
     * Returns the File whether or not mkdirs succeeded, so a caller that needs the folder must
     * check exists().
     */
    public static File createFolder(String name) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns an empty string when the folder is missing and cannot be created; otherwise returns
     * its absolute path.
     */
    public static String getFolderName(String nameFolder) {

        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), nameFolder);
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return "";
            }
        }

        return folder.getAbsolutePath();
    }

    private static boolean isSDAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The name has an eight-digit date, an underscore, then nine digits for hours, minutes,
     * seconds and milliseconds; only the base directory depends on whether external storage is
     * mounted.
     */
    public static File getNewFile(Context context, String folder) {
        // Millisecond names, so two saves within the same second keep both images.
        SimpleDateFormat imageTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ENGLISH);

        String timeStamp = imageTimeStamp.format(new Date());

        String fileName = null;

        if (isSDAvailable()) {
            fileName = getFolderName(folder) + File.separator + timeStamp + ".jpg";
        } else {
            fileName = context.getFilesDir().getPath() + File.separator + timeStamp + ".jpg";
        }

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        return new File(fileName);
    }
}
