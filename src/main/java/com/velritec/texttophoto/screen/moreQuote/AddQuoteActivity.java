/*
 * Lets the user type a new quote and returns it to the calling screen as an activity result.
 * onCreate sets the layout, binds the title and text field, and sets the title. The back button
 * finishes with RESULT_CANCELED and an empty intent. The add button finishes with RESULT_OK and a
 * Quotes object under REUSLT_QUOTE, unless the field is empty.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.models.Quotes;
import com.spacifi.photocaption.R;

public class AddQuoteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_quote)
    EditText edtQuote;
    /**
     * ListQuoteFragment.onActivityResult uses this key to read the added quote back out.
     */
    public static String REUSLT_QUOTE = "result quote";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_quote);
        ButterKnife.bind(this);

        initData();
        initControl();
    }

    private void initData() {
        tvTitle.setText(getString(R.string.add_quote));
    }

    @OnClick({R.id.im_back, R.id.btn_add})
    void click(View view) {
        Intent result = new Intent();
        switch (view.getId()) {
            case R.id.im_back:
                // The caller treats a cancelled result as no quote.
                setResult(RESULT_CANCELED, result);
                finish();
                break;
            case R.id.btn_add:
                // Only exactly empty text is rejected; text such as "  " passes and is returned as
                // a quote.
                if ("".equals(edtQuote.getText().toString())) {
                    Toast.makeText(this, getString(R.string.add_quote_not_empty),
                            Toast.LENGTH_LONG).show();
                } else {
                    Quotes quotes = new Quotes();
                    quotes.setContents(edtQuote.getText().toString());
                    // The caller reads this back with getSerializableExtra and casts it to Quotes.
                    result.putExtra(REUSLT_QUOTE, quotes);
                    setResult(RESULT_OK, result);
                    finish();
                }
                break;
        }
    }

    private void initControl() {
    }

}
