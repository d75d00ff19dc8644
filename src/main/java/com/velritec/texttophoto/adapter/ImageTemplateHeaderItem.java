/*
 * Serves as both a section header and an expandable group for FlexibleAdapter. IHeader lets the
 * adapter treat it as the title of its section, and IExpandable lets it open or close the
 * ImageTemplateItems collected through addSubItem. Binding shows only the title, and the expanded
 * flag holds the open state, which the adapter reads and sets.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.TextView;

import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-width title of a template group; a tap opens or closes the group's images.
 */
public class ImageTemplateHeaderItem extends AbstractItem<ImageTemplateHeaderItem.ViewHolder>
        implements IExpandable<ImageTemplateHeaderItem.ViewHolder, ImageTemplateItem>, IHeader<ImageTemplateHeaderItem.ViewHolder> {
    private String title;
    /**
     * Starts false, so the group's images stay hidden until the adapter expands it.
     */
    private boolean expanded;
    private List<ImageTemplateItem> subItems = new ArrayList<>();

    public class ViewHolder extends ExpandableViewHolder {
        TextView tvName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Equality comes from the id alone, so two headers with the same id are treated as the same
     * group.
     */
    public ImageTemplateHeaderItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image_template_header;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvName.setText(title);
    }

    public void setTitle(String title) {
        this.title = title;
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
        // Level 0 marks a top-level group with no expandable parent.
        return 0;
    }

    @Override
    public List<ImageTemplateItem> getSubItems() {
        // The live list is returned, not a copy, so children added later through addSubItem appear
        // on the next expansion.
        return subItems;
    }

    public void addSubItem(ImageTemplateItem item) {
        subItems.add(item);
    }
}
