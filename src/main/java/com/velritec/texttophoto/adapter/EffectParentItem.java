/*
 * Represents a collapsible group in the effect strip for FlexibleAdapter. It binds only the group
 * name. The adapter reads isExpanded, setExpanded and getSubItems to show or hide the child
 * EffectItems collected through addSubItem, and the expanded flag holds the state that the adapter
 * toggles.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.TextView;

import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of effects in the effect strip; a tap opens or closes its effects.
 */
public class EffectParentItem extends AbstractItem<EffectParentItem.ViewHolder>
        implements IExpandable<EffectParentItem.ViewHolder, EffectItem> {
    private String nameEffect;
    /**
     * Starts false, so a new group shows collapsed until the adapter expands it.
     */
    private boolean expanded;
    private List<EffectItem> subItems = new ArrayList<>();

    public class ViewHolder extends ExpandableViewHolder {
        TextView tvName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    public EffectParentItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_effect_parent;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvName.setText(nameEffect);
    }

    public void setNameEffect(String nameEffect) {
        this.nameEffect = nameEffect;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getExpansionLevel() {
        // Level 0 marks this as a top-level group, not one nested inside another expandable item.
        return 0;
    }

    @Override
    public List<EffectItem> getSubItems() {
        // Returns the backing list itself, so children added later through addSubItem are seen the
        // next time the adapter expands the group.
        return subItems;
    }

    public void addSubItem(EffectItem item) {
        subItems.add(item);
    }
}
