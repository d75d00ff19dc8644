/*
 * Robolectric tests that walk the editor's option tabs, as a user would, and check what each
 * selection does to the selected sticker or to the background. Each test calls open() first, which
 * builds MainActivity and adds DrawPhotoFragment on a colour template. The helpers then click
 * RecyclerView rows by adapter position and return the single visible tab after the looper has
 * run. State is read through public getters, the background image's pixel (1,1) and, for private
 * fields of the text sticker, reflection. Several tests leave the editor and come back through the
 * template picker, the permission flow and the crop activity, feeding activity results by hand.
 */
package com.velritec.texttophoto.screen.draw_photo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.spacifi.photocaption.R;
import com.velritec.texttophoto.activity.MainActivity;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.FragmentPagerAdapter;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.DataOptionTabs;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabFontText;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.OptionTabsBase;
import com.velritec.texttophoto.screen.template_screen.CreateFromTemplateFragment;
import com.velritec.texttophoto.screen.template_screen.TemplateResource;
import com.velritec.texttophoto.widget.sticker_view.DrawableSticker;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.velritec.texttophoto.widget.sticker_view.TextSticker;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/** Editor option tabs: main, text, decorate, background, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OptionTabsTest {
    private MainActivity activity;
    private DrawPhotoFragment editor;

    /** Opens the editor on a magenta colour template, as CreateFromTemplateFragment does. */
    private OptionTabsBase open() {
        // setup() brings the activity to resumed, so its container can take the fragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TemplateSelectedAction action = new TemplateSelectedAction("#FF00FF");
        action.setTypeRes(2);
        editor = DrawPhotoFragment.newInstance(action);
        activity.addFragment(editor);
        idle();
        // The main tab is the one visible once the editor has opened.
        return shown();
    }

    /** Also runs the tabs' slide animations to their end. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private OptionTabsBase shown() {
        ViewGroup tabs = editor.getView().findViewById(R.id.lo_option_tabs);
        OptionTabsBase found = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                // More than one visible child means the tab switch did not finish; idle() is meant
                // to let the slide animations end first.
                assertNull("a single tab is shown", found);
                found = (OptionTabsBase) tabs.getChildAt(i);
            }
        }
        return found;
    }

    private static View item(View list, int position) {
        // Accepts either a RecyclerView itself or a tab holding one under rcv_options_effect.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.rcv_options_effect);
        // Off-screen positions have no view holder; scrolling and then idling lays the row out, so
        // the lookup below is not null.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private OptionTabsBase click(View list, int position) {
        item(list, position).performClick();
        idle();
        return shown();
    }

    /** The inner list of the text tab's row. */
    private static RecyclerView row(View text, int row) {
        // Each row of the text tab is itself an item that holds a horizontal list of choices.
        return item(text, row).findViewById(R.id.rcv_text_effect);
    }

    private OptionTabsBase close(OptionTabsBase tab) {
        // iv_more is the tab's close control, which returns to the parent tab.
        tab.findViewById(R.id.iv_more).performClick();
        idle();
        return shown();
    }

    private void backKey() {
        // Only ACTION_DOWN is dispatched, so the back handling under test must act on the key
        // press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
    }

    private Object current() {
        return ((StickerView) editor.getView().findViewById(R.id.sticker_view)).getCurrentSticker();
    }

    private int background() {
        Drawable d = ((ImageView) editor.getView().findViewById(R.id.iv_background)).getDrawable();
        // Returns 0 when the background is not a bitmap, so a comparison with an opaque colour
        // fails instead of throwing.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : 0;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so the field must be declared on that
        // exact class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void mainTabOpensEachTabAndCloseReturns() {
        OptionTabsBase main = open();
        assertEquals(1, main.getTabsType());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rcv_options_effect)).getAdapter().getItemCount());
        // Tab types expected from main-tab positions 0 to 3, in order.
        int[] opens = {18, 2, 3, 4};
        for (int i = 0; i < 4; i++) {
            OptionTabsBase tab = click(main, i);
            assertEquals(opens[i], tab.getTabsType());
            // Closing must bring back the same main tab instance, not a new one.
            assertSame(main, close(tab));
        }
    }

    @Test
    public void textRowsStyleTheTextSticker() throws Exception {
        OptionTabsBase text = click(open(), 1);
        assertTrue(text instanceof OptionTabFontText);
        TextSticker sticker = (TextSticker) current();

        RecyclerView colours = row(text, 1);
        click(colours, 2);
        // Guards the assumption that colour entry 2 is red, so the colour check below is
        // meaningful.
        assertEquals("#FF0000", TemplateResource.colorHexString[2]);
        assertEquals(0xFFFF0000, sticker.getCurrentTextColor());
        // The selection marker moves to the clicked entry and is cleared on the previous one.
        assertEquals(View.VISIBLE, item(colours, 2).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.GONE, item(colours, 1).findViewById(R.id.iv_selected).getVisibility());

        click(row(text, 0), 3);
        Paint paint = (Paint) field(sticker, "textPaint");
        Paint font = new Paint();
        font.setTextSize(paint.getTextSize());
        // "iiW" mixes narrow and wide glyphs, so a different typeface almost always changes its
        // width at the same text size.
        float plain = font.measureText("iiW");
        font.setTypeface(Typeface.createFromAsset(activity.getAssets(), DataOptionTabs.getImageFont().get(3).getName()));
        assertEquals(font.measureText("iiW"), paint.measureText("iiW"), 0.01);
        assertNotEquals(plain, paint.measureText("iiW"), 0.01);

        Layout.Alignment[] aligns = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};
        // The order 2, 0, 1 makes each click change the alignment from the one before it,
        // including away from the sticker's starting one.
        for (int i : new int[]{2, 0, 1}) {
            click(row(text, 2), i);
            assertEquals(aligns[i], field(sticker, "alignment"));
        }

        // Shadow and neon rows start with the transparent "default" entry.
        click(row(text, 3), 3);
        assertEquals(0xFFFF0000, sticker.getCurrentShadowColor());
        click(row(text, 3), 0);
        // The first entry resets the shadow to fully transparent white, with alpha 0.
        assertEquals(0x00FFFFFF, sticker.getCurrentShadowColor());
        click(row(text, 4), 4);
        assertEquals(0xFFFF9800, sticker.getCurrentNeonColor());

        click(row(text, 5), 5);
        assertEquals(TemplateResource.BG_TEXT[5], sticker.getBgResouce());
        // Choosing a background keeps the text tab on show.
        assertSame(text, shown());
    }

    @Test
    public void decorateTabsAddStickersAndColourTabTintsThem() {
        OptionTabsBase decorate = click(open(), 2);
        int[] counts = {DataOptionTabs.getImageSticker().size(), DataOptionTabs.getLineSticker().size(),
                DataOptionTabs.getTypoSticker().size(), DataOptionTabs.getBorderSticker().size()};
        for (int i = 0; i < 4; i++) {
            OptionTabsBase tab = click(decorate, i);
            // The decorate tab's positions 0 to 3 open tab types 10 to 13, each listing every item
            // of its data set.
            assertEquals(10 + i, tab.getTabsType());
            assertEquals(counts[i], ((RecyclerView) tab.findViewById(R.id.rcv_options_effect)).getAdapter().getItemCount());
            OptionTabsBase after = click(tab, 1);
            DrawableSticker sticker = (DrawableSticker) current();
            // The added sticker keeps the type of the tab it came from.
            assertEquals(10 + i, sticker.getStickerType());
            if (i == 0) {
                assertSame(tab, after);
            } else {
                // Line, typography and border open the shared colour tab at black.
                assertEquals(13 + i, after.getTabsType());
                assertEquals(View.VISIBLE, item(after, 1).findViewById(R.id.iv_selected).getVisibility());
                click(after, 2);
                // The tint is read back as the plain colour that was applied, not as a filter
                // object.
                assertEquals(0xFFFF0000, sticker.getColorFilter());
                assertSame(tab, close(after));
            }
            // Back from the decorate subtab, or from the colour tab after its close, returns to
            // the decorate tab.
            backKey();
            assertSame(decorate, shown());
        }
    }

    @Test
    public void backgroundTabTemplatesReplaceTheBackground() throws Exception {
        OptionTabsBase goMain = click(open(), 0);
        // Before any change, the background shows the template colour #FF00FF.
        assertEquals(0xFFFF00FF, background());
        int[] pageItem = {1, 2};
        for (int page = 0; page < 2; page++) {
            // Entry 0 of the background tab leaves the editor for the template picker, which
            // becomes the current fragment.
            click(goMain, 0);
            assertTrue(BaseActivity.currentFragment instanceof CreateFromTemplateFragment);
            ViewPager pager = activity.findViewById(R.id.view_pager);
            FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
            // Lets the Library page finish reading the device's pictures, as time does for a user.
            SwipeRefreshLayout library = pages.getItem(2).getView().findViewById(R.id.refresh);
            // Polls for up to 100 × 20 ms, since the library page reads the pictures off the main
            // thread and a sleep lets that work go on before the looper is run again.
            for (int i = 0; i < 100 && library.isRefreshing(); i++) {
                Thread.sleep(20);
                idle();
            }
            click(pages.getItem(page).getView().findViewById(R.id.rcv_image), pageItem[page]);
            // Picking a template returns to the same editor instance.
            assertSame(editor, BaseActivity.currentFragment);
            // Page 0 is expected to show the first nature image, read back at the same pixel; page
            // 1 is expected to show red.
            int expected = page == 0
                    ? BitmapFactory.decodeResource(activity.getResources(), TemplateResource.natureResId[0]).getPixel(1, 1)
                    : 0xFFFF0000;
            assertEquals(expected, background());
        }
    }

    @Test
    public void libraryPicksAPictureAfterPermissionAndCropsIt() throws Exception {
        click(click(open(), 0), 1);
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records the permission request as an activity started for result with the
        // request code.
        assertEquals(BaseActivity.REQUEST_CODE_PERMISSION, shadow.getNextStartedActivityForResult().requestCode);
        // The picker must not start until the permission result comes in.
        assertNull("no picker before the permission", shadow.getNextStartedActivityForResult());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Both grant results are 0, PERMISSION_GRANTED, matching the permissions granted on the
        // shadow application.
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_CODE_PERMISSION,
                shadow.getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());

        File picture = new File(activity.getCacheDir(), "picture.png");
        Bitmap green = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF00FF00);
        // A solid green PNG stands for the picked picture, so its colour can be recognised after
        // the crop.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // Runs the crop activity on the intent the editor sent and returns its result to the
        // editor.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Applying the crop result is asynchronous, so this polls for up to 100 rounds, idling and
        // sleeping 50 ms each, until the background turns green.
        for (int i = 0; i < 100 && background() != 0xFF00FF00; i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(0xFF00FF00, background());
    }

    @Test
    public void backKeyStepsToParentThenLeavesTheEditor() {
        OptionTabsBase main = open();
        click(main, 1);
        // The first back press closes the text tab and returns to the main tab.
        backKey();
        assertSame(main, shown());
        backKey();
        // A back press on the main tab removes the editor fragment itself.
        assertFalse(editor.isAdded());
    }
}
