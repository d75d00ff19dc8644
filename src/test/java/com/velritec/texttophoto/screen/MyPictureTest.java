/*
 * Checks the My pictures screen reached from home: which files in the app's folder on external
 * storage it lists, in what order, and what its share, view and back controls do. Files are
 * written with chosen modification times so the list order and the date labels can be predicted.
 * The URI from the share intent is reused to check that viewing opens the same content URI. A
 * second test puts a plain file where the folder should be to check the empty case.
 */
package com.velritec.texttophoto.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.screen.folder.MyPictureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyPictureTest {

    @Test
    public void listsPicturesNewestFirstSharesViewsAndGoesBack() throws Exception {
        // Storage permissions are granted before the activity starts so the screen can read the
        // folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = SaveAndPreviewTest.start();
        // The folder is named after the app's name string.
        File dir = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        dir.mkdirs();
        // Saved at noon UTC on 15/01/2020, 20/03/2021, 04/07/2019; the text file is not listed.
        String[] names = {"b.jpg", "c.png", "a.jpg", "note.txt"};
        // The text file gets the newest time, so if it were listed it would come first and both
        // the count and order checks would fail.
        long[] times = {1579089600000L, 1616241600000L, 1562241600000L, 1700000000000L};
        for (int i = 0; i < names.length; i++) {
            File f = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Every file, note.txt included, holds real JPEG bytes, so only its name can keep
                // it off the list.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // setLastModified returns false when the time can't be set, and the assert stops the
            // test before the order checks could mislead.
            assertTrue(f.setLastModified(times[i]));
        }

        a.findViewById(R.id.lo_my_picture).performClick();
        SaveAndPreviewTest.idle();
        assertTrue(SaveAndPreviewTest.top(a) instanceof MyPictureFragment);
        RecyclerView list = a.findViewById(R.id.rcv_my_picture);
        assertEquals(3, list.getAdapter().getItemCount());
        // Newest first: c.png, then b.jpg, then a.jpg.
        String[] dates = {"20/03/2021", "15/01/2020", "04/07/2019"};
        for (int i = 0; i < 3; i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(dates[i], ((TextView) item.findViewById(R.id.tv_date)).getText().toString());
        }

        // Position 1 is b.jpg, the one with the middle date.
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        second.findViewById(R.id.lo_share).performClick();
        // Share starts a chooser, and the actual send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The picture is shared as a FileProvider content URI rather than a file path.
        assertEquals("com.spacifi.photocaption.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith("/b.jpg"));

        second.findViewById(R.id.im_bg).performClick();
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(shared, view.getData());
        assertEquals("image/jpeg", view.getType());
        // The viewer must be granted read access to that content URI.
        assertNotEquals(0, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // No interstitial has been requested before back; back must request one and return home.
        assertFalse(SaveAndPreviewTest.interstitialAsked());
        a.findViewById(R.id.im_back).performClick();
        SaveAndPreviewTest.idle();
        assertTrue(SaveAndPreviewTest.interstitialAsked());
        assertTrue(SaveAndPreviewTest.top(a) instanceof HomeScreenFragment);
    }

    @Test
    public void unreadablePictureFolderListsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity a = SaveAndPreviewTest.start();
        // A plain file holds the folder's name, so the folder can't be made or listed.
        assertTrue(new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name)).createNewFile());
        a.findViewById(R.id.lo_my_picture).performClick();
        SaveAndPreviewTest.idle();
        assertTrue(SaveAndPreviewTest.top(a) instanceof MyPictureFragment);
        // With no folder to list, the screen must still set an adapter, and it must be empty.
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rcv_my_picture)).getAdapter().getItemCount());
    }
}
