/*
 * Base view for one strip of drawing options: it inflates a shared layout that holds a
 * RecyclerView, a more button and a close area, and each subclass fills the protected items list
 * and pushes it to the FlexibleAdapter. Subclasses call super.initUI() first so that the adapter
 * exists before they add items. Taps on items and on the more button go out through OnClickItem
 * together with tabsType, so one listener can serve several tabs.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritec.texttophoto.adapter.AbstractItem;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class OptionTabsBase extends LinearLayout implements FlexibleAdapter.OnItemClickListener {
    @BindView(R.id.rcv_options_effect)
    RecyclerView rcvOptionsEffect;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.layout_close)
    LinearLayout layoutClose;
    protected int tabsType;
    protected boolean viewMore;
    protected FlexibleAdapter adapter;
    /**
     * Shared mutable list the adapter is built on; subclasses append to it and then call
     * updateDataSet.
     */
    protected List<AbstractItem> items = new ArrayList<>();
    protected OnClickItem onClickItem;

    public OptionTabsBase(Context context, OnClickItem onClickItem, boolean viewMore, int tabsType) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        ButterKnife.bind(this, inflater.inflate(R.layout.draw_option_tabs, this));
        this.viewMore = viewMore;
        this.onClickItem = onClickItem;
        this.tabsType = tabsType;
        // Posting delays initUI until the constructor chain and the subclass field initializers
        // have finished, so subclass fields such as the sticker lists are not reset after initUI
        // has already used them.
        post(this::initUI);
    }

    protected void initUI() {
        adapter = new FlexibleAdapter<>(items, this);
        rcvOptionsEffect.setAdapter(adapter);
        ivMore.setVisibility(viewMore ? View.VISIBLE : View.GONE);
        // The more button asks the callback to hide the tab identified by tabsType.
        ivMore.setOnClickListener(view -> {
            if (onClickItem != null) {
                onClickItem.hideTabs(tabsType);
            }
        });
    }

    protected void hideLayoutClose() {
        layoutClose.setVisibility(View.GONE);
    }
    /**
     * Forwards items.get(position), so the adapter's positions must line up with the items list in
     * order.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        if(onClickItem != null){
            onClickItem.onClickItem(view,position, items.get(position), tabsType);
        }
        return false;
    }
    public int getTabsType() {
        return tabsType;
    }

    public void setTabsType(int tabsType) {
        this.tabsType = tabsType;
    }

    public interface OnClickItem {
        void onClickItem(View view, int position, AbstractItem item, int tabsType);

        void hideTabs(int tabsType);
    }

}
