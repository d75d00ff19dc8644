/*
 * Shows two ListQuoteFragment tabs in a ViewPager: the quote library and the user's own quotes.
 * onCreate binds the views and fills the pager adapter before linking the tabs to it. Selecting a
 * quote in either tab finishes this activity with a result set by the fragment. The back button
 * finishes it as cancelled.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.FragmentPagerAdapter;
import com.spacifi.photocaption.R;

public class MoreQuoteActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private FragmentPagerAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_quote);
        ButterKnife.bind(this);

        initData();
        initControl();
    }

    private void initData() {
        // The order of the addFragment calls sets the tab order: the library is page 0 and the
        // user's quotes are page 1.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(ListQuoteFragment.newInstance(false), getString(R.string.quote_library));
        adapter.addFragment(ListQuoteFragment.newInstance(true), getString(R.string.my_quote));

        viewPager.setAdapter(adapter);

        // Must run after setAdapter, because TabLayout builds its tabs from the adapter's pages
        // and their titles.
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.im_back)
    void click() {
        // A cancelled result tells the caller that no quote was chosen.
        setResult(RESULT_CANCELED,new Intent());
        finish();
    }

    private void initControl() {
    }

}
