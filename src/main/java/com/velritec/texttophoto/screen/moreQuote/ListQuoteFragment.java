/*
 * Lists quotes either from a bundled asset library or from the user's own saved quotes, chosen by
 * the boolean argument. The user's quotes are stored in PreferenceUtils as a Gson JSON string of
 * ListQuote. Adding goes through AddQuoteActivity and onActivityResult, deleting goes through the
 * adapter callback, and both rewrite that stored JSON. Selecting any quote copies its text to the
 * clipboard and finishes the hosting activity with the text as its result.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velritec.texttophoto.adapter.QuoteAdapter;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.models.ListQuote;
import com.velritec.texttophoto.models.Quotes;
import com.velritec.texttophoto.utils.Config;
import com.velritec.texttophoto.utils.PreferenceUtils;
import com.velritec.texttophoto.utils.Toolbox;
import com.spacifi.photocaption.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListQuoteFragment extends BaseFragment {
    @BindView(R.id.rcv_quote)
    RecyclerView rcvQuote;
    @BindView(R.id.lo_add_quote)
    View loAddQuote;

    /**
     * Argument key that carries the choice between library mode and own-quotes mode.
     */
    private static final String PUT_DATA_FRM = "put data fragment";
    /**
     * Request code that onActivityResult matches to recognise results from AddQuoteActivity.
     */
    private static final int ADD_QUOTE = 222;

    private QuoteAdapter quoteAdapter;

    /**
     * This list is handed to QuoteAdapter and then changed in place, so every change must be
     * followed by notifyDataSetChanged.
     */
    private List<Quotes> lstQuoteAdapter = new ArrayList<>();
    /**
     * True means the user's own quotes with the add control; false means the asset library.
     */
    private boolean isAddQuote;

    public static ListQuoteFragment newInstance(boolean data) {
        Bundle args = new Bundle();
        args.putBoolean(PUT_DATA_FRM, data);
        ListQuoteFragment list = new ListQuoteFragment();
        list.setArguments(args);
        return list;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    private void initData() {
        // Expects the arguments set by newInstance.
        isAddQuote = getArguments().getBoolean(PUT_DATA_FRM);
        lstQuoteAdapter.clear();

        if (isAddQuote) {
            initDataMyQuote();
        } else {
            initDataLinrary();
        }

        // The listener is attached after either branch has created quoteAdapter, because both
        // branches assign it.
        quoteAdapter.setSelectItemListener(new QuoteAdapter.OnResult() {
            @Override
            public void selectQuote(Quotes quote) {
                // If selected a quote so it will be copied
                Toolbox.copyText(getActivity(), quote.getContents());
                // then send information to another activity
                Intent intent = new Intent();
                // The quote text goes into the result under Config.QUOTE_INTENT.toString(), which
                // the caller uses as its key.
                intent.putExtra(Config.QUOTE_INTENT.toString(), quote.getContents());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

            @Override
            public void deleteQuote(Quotes quote) {
                // If remove a quote so it will be updated list quote
                lstQuoteAdapter.remove(quote);
                // The stored JSON is rebuilt from the whole displayed list, so the saved data
                // matches what the screen now shows.
                quoteAdapter.notifyDataSetChanged();
                ListQuote list = new ListQuote();
                // Assigns the shared list directly rather than a copy, so the serialized snapshot
                // is exactly the current contents.
                list.lstQuote = lstQuoteAdapter;
                PreferenceUtils.saveLstQuote(new Gson().toJson(list));
            }
        });
    }

    public void initDataMyQuote() {
        loAddQuote.setVisibility(View.VISIBLE);
        String data = PreferenceUtils.getLstQuote();
        // A null or empty stored string means nothing has been saved yet, and the list stays
        // empty.
        if (data != null && !"".equals(data)) {
            Gson gson = new Gson();
            ListQuote quotes = gson.fromJson(data, ListQuote.class);
            lstQuoteAdapter.addAll(quotes.lstQuote);
        }
        quoteAdapter = new QuoteAdapter(getActivity(), true, lstQuoteAdapter);
        rcvQuote.setAdapter(quoteAdapter);
    }

    public void initDataLinrary() {

        // The language check ignores case, so "vi" and "VI" both load the Vietnamese file; every
        // other language loads the English one.
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("vi")) {
            String data = Toolbox.loadJSONFromAsset(getActivity(), "quotes", "csvjson_vi.json");
            if (data != null && !"".equals(data)) {
                // The asset is a bare JSON array, unlike the ListQuote wrapper in preferences, so
                // the TypeToken keeps the generic element type that would otherwise be erased.
                Type listType = new TypeToken<ArrayList<Quotes>>() {
                }.getType();
                Gson gson = new Gson();
                List<Quotes> quotesList = gson.fromJson(data, listType);
                if (quotesList != null) {
                    lstQuoteAdapter.addAll(quotesList);
                }
            }
        } else {
            String data = Toolbox.loadJSONFromAsset(getActivity(), "quotes", "csvjson_en.json");
            if (data != null && !"".equals(data)) {
                Type listType = new TypeToken<ArrayList<Quotes>>() {
                }.getType();
                Gson gson = new Gson();
                List<Quotes> quotesList = gson.fromJson(data, listType);
                if (quotesList != null) {
                    lstQuoteAdapter.addAll(quotesList);
                }
            }
        }

        // isAddQuote is false on this path, so the adapter runs in library mode.
        quoteAdapter = new QuoteAdapter(getContext(), isAddQuote, lstQuoteAdapter);
        rcvQuote.setAdapter(quoteAdapter);
    }


    @OnClick(R.id.lo_add_quote)
    void addQuote() {
        startActivityForResult(new Intent(getContext(), AddQuoteActivity.class), ADD_QUOTE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or back results (code 0) are ignored.
        if (requestCode == ADD_QUOTE && resultCode == Activity.RESULT_OK) {
            Quotes quotes = (Quotes) data.getSerializableExtra(AddQuoteActivity.REUSLT_QUOTE);
            if (quotes != null) {
                // New quotes go to index 0 both on screen and in storage, so the newest quote is
                // always shown first.
                lstQuoteAdapter.add(0, quotes);
                quoteAdapter.notifyDataSetChanged();

                // The stored JSON is read again and extended, instead of serializing the in-memory
                // list.
                String quoteData = PreferenceUtils.getLstQuote();
                if (quoteData != null && !"".equals(quoteData)) {
                    Gson gson = new Gson();
                    ListQuote list = gson.fromJson(quoteData, ListQuote.class);
                    list.lstQuote.add(0, quotes);
                    PreferenceUtils.saveLstQuote(new Gson().toJson(list));
                } else {
                    // If nothing is stored yet, a fresh ListQuote holding only this quote is
                    // saved.
                    ListQuote list = new ListQuote();
                    list.lstQuote.add(quotes);
                    PreferenceUtils.saveLstQuote(new Gson().toJson(list));
                }
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frm_list_quote;
    }
}
