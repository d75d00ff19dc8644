/*
 * Binds a strip entry with a tinted icon and a name. It reuses OptionTabsItem.ViewHolder, so its
 * own layout, item_option_tabs_home, must hold the same iv_icon and tv_option_name ids.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;

import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * Entry of the strip that leads back to the start screens: an icon in the entry's own colour above
 * its name.
 */
public class OptionTabsHomeItem extends AbstractItem<OptionTabsItem.ViewHolder> {
    private int colorTint;
    private String name;
    private int imageResId;

    public OptionTabsHomeItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_option_tabs_home;
    }

    @Override
    public OptionTabsItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // The holder looks up its views in item_option_tabs_home, so a layout missing either id
        // leaves that field null and binding fails.
        return new OptionTabsItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, OptionTabsItem.ViewHolder holder, int position, List<Object> payloads) {
        holder.ivIcon.setImageResource(imageResId);
        // A colour filter set from a plain colour int tints the icon with colorTint in place of
        // its own colours, and that tint is set again on every bind.
        holder.ivIcon.setColorFilter(colorTint);
        holder.tvOptionName.setText(name);
    }

    public void setColorTint(int colorTint) {
        this.colorTint = colorTint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
