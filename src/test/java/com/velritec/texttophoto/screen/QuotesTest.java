/*
 * Checks the quote screens: EditQuoteActivity for a sticker's text, its random pick from a
 * per-language asset, and MoreQuoteActivity with a library tab and a My quotes tab fed by
 * AddQuoteActivity. Screens are linked as the app links them, by starting activities for a result
 * and passing the child's result code and intent back through receiveResult. Expected text comes
 * from the same JSON assets the app reads and from the JSON list stored by PreferenceUtils,
 * decoded with Gson. Storage is emptied before each test and the default locale is put back after,
 * since tests change both.
 */
package com.velritec.texttophoto.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.spacifi.photocaption.R;
import com.velritec.texttophoto.base.FragmentPagerAdapter;
import com.velritec.texttophoto.models.ListQuote;
import com.velritec.texttophoto.models.Quotes;
import com.velritec.texttophoto.screen.moreQuote.AddQuoteActivity;
import com.velritec.texttophoto.screen.moreQuote.MoreQuoteActivity;
import com.velritec.texttophoto.screen.selectQuote.EditQuoteActivity;
import com.velritec.texttophoto.utils.PreferenceUtils;
import com.velritec.texttophoto.utils.Toolbox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Quotes: edit, random, library, my quotes. */
@RunWith(RobolectricTestRunner.class)
public class QuotesTest {
    /**
     * Captured before any test changes the default so restore() can put it back.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void clearStorage() {
        // The app keeps its first instance for PreferenceUtils, so storage outlives a test here.
        PreferenceUtils.saveLstQuote("");
    }

    @After
    public void restore() {
        Locale.setDefault(locale);
    }

    /**
     * Both click helpers idle the main looper afterwards, so posted work such as result delivery
     * or list refreshes has run before the next assert.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the editor through setup. "value quote" is also the key its result intent carries
     * back, as the first test checks.
     */
    private static EditQuoteActivity edit(String text) {
        // As DrawPhotoFragment starts it for a text sticker.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditQuoteActivity.class);
        intent.putExtra("value quote", text);
        return Robolectric.buildActivity(EditQuoteActivity.class, intent).setup().get();
    }

    /**
     * Idles after setup so the pager's fragments have created their views before page() reads
     * them.
     */
    private static MoreQuoteActivity more() {
        MoreQuoteActivity a = Robolectric.buildActivity(MoreQuoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Takes the page's fragment straight from the adapter. Its view is null until the pager has
     * created it.
     */
    private static View page(MoreQuoteActivity a, int page) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
    }

    /**
     * Measures and lays out the list by hand at 480 by 2000 so its rows get view holders; without
     * layout, findViewHolderForAdapterPosition returns null. Only rows that fit in that height are
     * bound, so every row that shown() reads must fit.
     */
    private static RecyclerView list(MoreQuoteActivity a, int page) {
        RecyclerView rcv = page(a, page).findViewById(R.id.rcv_quote);
        rcv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rcv.layout(0, 0, 480, 2000);
        return rcv;
    }

    private static View item(RecyclerView rcv, int pos, int id) {
        return rcv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /**
     * Loads a file from the quotes asset folder and keeps each quote's contents in file order, the
     * order the library tab is expected to show.
     */
    private static List<String> asset(String file) {
        String json = Toolbox.loadJSONFromAsset(RuntimeEnvironment.getApplication(), "quotes", file);
        List<String> out = new ArrayList<>();
        for (Quotes q : new Gson().fromJson(json, Quotes[].class)) out.add(q.getContents());
        return out;
    }

    /**
     * An empty string means no saved list, which is what clearStorage writes; anything else is
     * parsed as a ListQuote.
     */
    private static List<String> stored() {
        List<String> out = new ArrayList<>();
        String json = PreferenceUtils.getLstQuote();
        if (!"".equals(json)) {
            for (Quotes q : new Gson().fromJson(json, ListQuote.class).lstQuote) out.add(q.getContents());
        }
        return out;
    }

    /**
     * Reads each row's content text, which needs every row laid out as list() arranges.
     */
    private static List<String> shown(RecyclerView rcv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rcv.getAdapter().getItemCount(); i++) {
            out.add(((android.widget.TextView) item(rcv, i, R.id.tv_content)).getText().toString());
        }
        return out;
    }

    /** Adds a quote through My quotes' add control and AddQuoteActivity. */
    private static void addQuote(MoreQuoteActivity more, String text) {
        // Page 1 is My quotes, and its add control starts AddQuoteActivity for a result.
        click(page(more, 1).findViewById(R.id.lo_add_quote));
        IntentForResult started = shadowOf(more).getNextStartedActivityForResult();
        assertEquals(AddQuoteActivity.class.getName(), started.intent.getComponent().getClassName());
        AddQuoteActivity add = Robolectric.buildActivity(AddQuoteActivity.class, started.intent).setup().get();
        ((EditText) add.findViewById(R.id.edt_quote)).setText(text);
        click(add, R.id.btn_add);
        // When the text is not empty, btn_add finishes the add screen. Its result is then handed
        // to the list screen by hand, as the framework would.
        assertTrue(add.isFinishing());
        shadowOf(more).receiveResult(started.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editOpensWithStickerTextDoneReturnsFieldCancelReturnsNothing() {
        EditQuoteActivity a = edit("Sticker text");
        EditText field = a.findViewById(R.id.edt_quote);
        assertEquals("Sticker text", field.getText().toString());
        field.setText("Edited");
        // Done must finish with RESULT_OK and return the edited field under the same extra key.
        click(a, R.id.tv_done);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Edited", shadowOf(a).getResultIntent().getStringExtra("value quote"));

        EditQuoteActivity b = edit("Sticker text");
        click(b, R.id.tv_cancel);
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        Intent r = shadowOf(b).getResultIntent();
        // Cancel may leave no result intent or one without extras; either way nothing is returned.
        assertTrue(r == null || r.getExtras() == null);
    }

    @Test
    public void randomFillsFieldFromTheLanguagesAsset() {
        // Both assets must be non-empty, or the contains() checks below could never pass.
        List<String> en = asset("csvjson_en.json"), vi = asset("csvjson_vi.json");
        assertFalse(en.isEmpty());
        assertFalse(vi.isEmpty());
        Locale.setDefault(Locale.ENGLISH);
        EditQuoteActivity a = edit("x");
        click(a, R.id.btn_random);
        assertTrue(en.contains(((EditText) a.findViewById(R.id.edt_quote)).getText().toString()));
        // The locale is switched between two clicks on the same screen, so the test expects the
        // asset to be chosen at click time, not when the screen opens.
        Locale.setDefault(new Locale("vi"));
        click(a, R.id.btn_random);
        assertTrue(vi.contains(((EditText) a.findViewById(R.id.edt_quote)).getText().toString()));
    }

    @Test
    public void moreQuotesLibraryPickCopiesAndReturnsIntoField() {
        // The Vietnamese locale makes the library show the vi asset, which is the one compared
        // below.
        Locale.setDefault(new Locale("vi"));
        EditQuoteActivity edit = edit("old");
        click(edit, R.id.btn_more_quote);
        IntentForResult started = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MoreQuoteActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built directly rather than from the started intent, which is used only to route the
        // result back.
        MoreQuoteActivity more = more();
        TabLayout tabs = more.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(more.getString(R.string.quote_library), tabs.getTabAt(0).getText().toString());
        assertEquals(more.getString(R.string.my_quote), tabs.getTabAt(1).getText().toString());
        RecyclerView library = list(more, 0);
        List<String> vi = asset("csvjson_vi.json");
        // The library lists the whole asset in file order.
        assertEquals(vi, shown(library));
        // Library rows hide the delete control; only My quotes rows show it.
        assertEquals(View.GONE, item(library, 0, R.id.lo_delete).getVisibility());

        // Copy on row 1 puts that quote on the clipboard and finishes with RESULT_OK, with the
        // result intent carrying the quote.
        click(item(library, 1, R.id.lo_copy));
        ClipboardManager cm = (ClipboardManager) more.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(vi.get(1), cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // Handing that result back to the editor must put the quote into its field.
        shadowOf(edit).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        assertEquals(vi.get(1), ((EditText) edit.findViewById(R.id.edt_quote)).getText().toString());
    }

    @Test
    public void myQuotesAddPickAndReturn() {
        MoreQuoteActivity more = more();
        // Empty, because clearStorage ran first.
        assertEquals(0, list(more, 1).getAdapter().getItemCount());
        click(page(more, 1).findViewById(R.id.lo_add_quote));
        IntentForResult started = shadowOf(more).getNextStartedActivityForResult();
        AddQuoteActivity add = Robolectric.buildActivity(AddQuoteActivity.class, started.intent).setup().get();
        // Adding with an empty field only shows a toast and keeps the screen open.
        click(add, R.id.btn_add);
        assertEquals(add.getString(R.string.add_quote_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        addQuote(more, "First mine");
        addQuote(more, "Second mine");
        // New quotes go to the top, both on screen and in storage.
        assertEquals(List.of("Second mine", "First mine"), shown(list(more, 1)));
        assertEquals(List.of("Second mine", "First mine"), stored());

        // A new MoreQuoteActivity reads the stored list, which shows the quotes were saved and not
        // only held by the first screen.
        MoreQuoteActivity again = more();
        RecyclerView mine = list(again, 1);
        assertEquals(List.of("Second mine", "First mine"), shown(mine));
        // Row 1 holds the older "First mine".
        click(item(mine, 1, R.id.lo_copy));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        EditQuoteActivity edit = edit("old");
        click(edit, R.id.btn_more_quote);
        // The editor is first started for a result so the returned intent can be matched to its
        // request.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals("First mine", ((EditText) edit.findViewById(R.id.edt_quote)).getText().toString());
    }

    @Test
    public void myQuotesDeleteRemovesFromListAndStorage() {
        MoreQuoteActivity more = more();
        addQuote(more, "Keep");
        addQuote(more, "Drop");
        RecyclerView mine = list(more, 1);
        assertEquals(View.VISIBLE, item(mine, 0, R.id.lo_delete).getVisibility());
        // Row 0 holds "Drop", the newest quote.
        click(item(mine, 0, R.id.lo_delete));
        assertEquals(List.of("Keep"), shown(list(more, 1)));
        assertEquals(List.of("Keep"), stored());
        // A fresh screen confirms that the deletion reached storage.
        assertEquals(List.of("Keep"), shown(list(more(), 1)));
    }

    @Test
    public void backReturnsCancelled() {
        MoreQuoteActivity more = more();
        click(more, R.id.im_back);
        assertTrue(more.isFinishing());
        // Back finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(more).getResultCode());
    }
}
