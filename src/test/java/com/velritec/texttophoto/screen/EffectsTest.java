/*
 * Checks the editor's effect tab: opening it from the main option tab, expanding a group, and how
 * each filter item changes the background picture. A colour template and a picked picture file are
 * both opened through SaveAndPreviewTest helpers, which reset shared state and drive the looper.
 * Results are read from the centre pixel of the background bitmap. Both sources use a mid grey, so
 * a filter shows as a changed pixel and Default as a return to grey. The tab lookup scans the
 * option-tab container by class, so it finds whichever tab of that type is attached at the time.
 */
package com.velritec.texttophoto.screen;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsEffect;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EffectsTest {
    /**
     * Mid grey is the source colour in both tests, so a centre pixel that moves off it proves a
     * filter ran.
     */
    private static final int GREY = Color.rgb(128, 128, 128);

    /**
     * Returns the first child of the tab container that is an instance of type, or null when none
     * is attached yet. The waitFor in the second test relies on that null.
     */
    private static <T> T tab(MainActivity a, Class<T> type) {
        ViewGroup tabs = a.findViewById(R.id.lo_option_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (type.isInstance(tabs.getChildAt(i))) return type.cast(tabs.getChildAt(i));
        }
        return null;
    }

    /**
     * Works only for rows the RecyclerView has laid out; a position with no bound holder gives
     * null, and reading itemView from it throws NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /**
     * Reads the pixel at the bitmap's centre, for example (540, 810) on a 1080 by 1620 bitmap. The
     * cast fails if the background is not a BitmapDrawable.
     */
    private static int background(MainActivity a) {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_background)).getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Opens the effect tab from the main tab and returns its list, groups collapsed. */
    private static RecyclerView openEffects(MainActivity a) {
        // Position 3 in the main tab's list is the effects entry, and the click swaps the visible
        // tab.
        item(tab(a, OptionTabsMain.class).findViewById(R.id.rcv_options_effect), 3).performClick();
        SaveAndPreviewTest.idle();
        OptionTabsEffect effects = tab(a, OptionTabsEffect.class);
        assertEquals(View.VISIBLE, effects.getVisibility());
        RecyclerView list = effects.findViewById(R.id.rcv_options_effect);
        // While collapsed, the list holds only the three group headers.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("A", name(list, 0));
        assertEquals("B", name(list, 1));
        assertEquals("C", name(list, 2));
        return list;
    }

    @Test
    public void colourTemplateEffectReplacesBackgroundAndDefaultRestoresIt() throws Exception {
        MainActivity a = SaveAndPreviewTest.openEditor(SaveAndPreviewTest.colour("#808080"));
        RecyclerView list = openEffects(a);
        // Expanding group A inserts Default and its filters after the header: 3 headers + Default
        // + A1..A4 gives 8 items, with Default at 1 and A1..A4 at 2..5.
        item(list, 0).performClick();
        SaveAndPreviewTest.idle();
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Default", name(list, 1));
        assertEquals("A1", name(list, 2));
        assertEquals("A4", name(list, 5));

        item(list, 2).performClick();
        SaveAndPreviewTest.idle();
        // A1's result is kept so the next click can be shown to differ from it, not only from
        // grey.
        int filtered = background(a);
        assertNotEquals(GREY, filtered);
        item(list, 3).performClick();
        SaveAndPreviewTest.idle();
        assertNotEquals(filtered, background(a));
        // Default must restore the unfiltered background exactly, not merely some other colour.
        item(list, 1).performClick();
        SaveAndPreviewTest.idle();
        assertEquals(GREY, background(a));
    }

    @Test
    public void pickedPictureEffectTabGetsBitmapOnceLoaded() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // A 200 by 300 grey picture written as PNG, so once loaded its centre pixel is GREY.
        Bitmap source = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        source.eraseColor(GREY);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TemplateSelectedAction action = new TemplateSelectedAction();
        // With typeRes 3 the template is opened from the image path set on the next line.
        action.setTypeRes(3);
        action.setImagePath(Uri.fromFile(picture).toString());
        MainActivity a = SaveAndPreviewTest.openEditor(action);
        // The picture loads off the main thread, so the test polls until the effect tab holds its
        // bitmap before opening the tab.
        SaveAndPreviewTest.waitFor(() -> tab(a, OptionTabsEffect.class) != null
                && tab(a, OptionTabsEffect.class).getBitmap() != null);

        RecyclerView list = openEffects(a);
        // Position 1 is group B's header, so expanding it puts Default at 2 and B's first filter
        // at 3.
        item(list, 1).performClick();
        SaveAndPreviewTest.idle();
        assertEquals("Default", name(list, 2));
        // Default's thumbnail needs the loaded bitmap, so a drawable here shows that the tab
        // received it.
        assertNotNull(((ImageView) item(list, 2).findViewById(R.id.iv_image)).getDrawable());
        item(list, 3).performClick();
        SaveAndPreviewTest.idle();
        assertNotEquals(GREY, background(a));
        item(list, 2).performClick();
        // Restoring the picture completes asynchronously, so the test polls for grey instead of
        // checking after one idle.
        SaveAndPreviewTest.waitFor(() -> background(a) == GREY);
    }
}
