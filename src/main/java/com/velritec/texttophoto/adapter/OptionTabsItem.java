/*
 * Binds one tab option as an icon above a label. The icon resource and the label are set through
 * setters, and bindViewHolder copies them into the views of item_option_tabs each time the cell is
 * bound.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One option of a tab row: an icon above its name.
 */
public class OptionTabsItem extends AbstractItem<OptionTabsItem.ViewHolder> {
    private int iconResId;
    private String optionName;

    /**
     * Static, unlike the other items' holders, so OptionTabsHomeItem can create one without an
     * OptionTabsItem instance.
     */
    public static class ViewHolder extends FlexibleViewHolder {
        ImageView ivIcon;
        TextView tvOptionName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvOptionName = view.findViewById(R.id.tv_option_name);
        }
    }

    /**
     * Options are matched by id alone, so two options with the same id count as one item.
     */
    public OptionTabsItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_option_tabs;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The icon resource is set as given, with no tint here.
        holder.ivIcon.setImageResource(iconResId);
        holder.tvOptionName.setText(optionName);
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }
}
