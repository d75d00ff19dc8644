/*
 * Lets the user edit a quote and return it to the caller. The incoming text arrives in the
 * VALUE_QUOTE extra. Done returns the edited text under the same key with RESULT_OK, while Cancel
 * returns RESULT_CANCELED. At creation the activity parses Vietnamese and English quote lists from
 * JSON assets, and the random button fills the field with a random quote from the list for the
 * current language. The more-quotes button opens MoreQuoteActivity for a result, and a quote it
 * returns replaces the field's text.
 */
package com.velritec.texttophoto.screen.selectQuote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.models.Quotes;
import com.velritec.texttophoto.screen.moreQuote.MoreQuoteActivity;
import com.velritec.texttophoto.utils.Config;
import com.velritec.texttophoto.utils.Toolbox;
import com.spacifi.photocaption.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EditQuoteActivity extends BaseActivity {
    /**
     * Extra key used both for the text passed in and for the text returned on Done.
     */
    public static final String VALUE_QUOTE = "value quote";
    /**
     * Request code that marks results coming back from MoreQuoteActivity.
     */
    public static final int GET_QUOTE = 111;
    @BindView(R.id.edt_quote)
    EditText edtQuote;
    // câu trích dẫn được chuyển vào qua intent
    private String txtQuote = "";
    /**
     * Both lists start empty and stay empty if their asset can't be read, so the random button may
     * get a list with no entries.
     */
    private List<Quotes> lstQuoteVni = new ArrayList<>();
    private List<Quotes> lstQuoteEng = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_quote);
        // Binding comes before initData, which writes into edtQuote.
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    private void initData() {
        // getStringExtra returns null when the caller sent no quote, and the field is then left
        // empty.
        txtQuote = getIntent().getStringExtra(VALUE_QUOTE);
        if (txtQuote != null) {
            edtQuote.setText(txtQuote);
        }
        String jsonDataVni = Toolbox.loadJSONFromAsset(this, "quotes", "csvjson_vi.json");
        // Parsed only when the loader returned a non-empty string. Otherwise the empty list from
        // the field initializer remains.
        if (jsonDataVni != null && !"".equals(jsonDataVni)) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<Quotes> type, which Gson
            // needs in order to build Quotes objects.
            Type listType = new TypeToken<List<Quotes>>() {
            }.getType();
            lstQuoteVni = gson.fromJson(jsonDataVni, listType);
        }
        String jsonDataEng = Toolbox.loadJSONFromAsset(this, "quotes", "csvjson_en.json");
        if (jsonDataEng != null && !"".equals(jsonDataEng)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<Quotes>>() {
            }.getType();
            lstQuoteEng = gson.fromJson(jsonDataEng, listType);

        }
    }

    private void initControl() {

    }

    //xử lý sự kiện
    @OnClick({R.id.btn_more_quote, R.id.tv_cancel, R.id.tv_done, R.id.btn_random})
    void click(View view) {
        // The keyboard is hidden for every button before the button's own action runs.
        Toolbox.hideSoftKeyboard(this);
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_done: {
                // Returns whatever the field holds, including an empty string.
                intent.putExtra(VALUE_QUOTE, edtQuote.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.tv_cancel: {
                // On cancel, the result intent carries no extras.
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            }
            case R.id.btn_more_quote: {
                Intent data = new Intent(this, MoreQuoteActivity.class);
                // The reply arrives in onActivityResult under request code GET_QUOTE.
                startActivityForResult(data, GET_QUOTE);
                break;
            }
            case R.id.btn_random: {
                List<Quotes> lstQuote = new ArrayList<>();
                if (Toolbox.isLanguageVni()) {
                    lstQuote.addAll(lstQuoteVni);
                } else {
                    lstQuote.addAll(lstQuoteEng);
                }
                // nextInt needs a positive bound, so an empty list leaves the text as it is. With 3
                // quotes, for example, it picks index 0, 1 or 2.
                if (lstQuote.isEmpty()) break;
                Random rand = new Random();
                int rdNumber = rand.nextInt(lstQuote.size());
                String tContent = lstQuote.get(rdNumber).getContents();
                edtQuote.setText(tContent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies to GET_QUOTE are used. The quote is read under the string form of
        // Config.QUOTE_INTENT.
        if (requestCode == GET_QUOTE && resultCode == RESULT_OK) {
            String quote = data.getStringExtra(Config.QUOTE_INTENT.toString());
            // A missing extra leaves the current text unchanged.
            if (quote != null) {
                edtQuote.setText(quote);
            }
        }
    }
}
