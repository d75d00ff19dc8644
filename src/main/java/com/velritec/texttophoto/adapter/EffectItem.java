/*
 * Holds the display data of one effect entry and binds it into the item_effect cell. The name,
 * preview bitmap and curve path are filled through setters, and bindViewHolder copies only the
 * name and bitmap into the views. The curve path is never drawn; callers read it back through
 * getPathFilter when the effect is chosen.
 */
package com.velritec.texttophoto.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One effect: its name over a preview of the photo, and the asset path of its curve file (null
 * for the unfiltered "Default").
 */
public class EffectItem extends AbstractItem<EffectItem.ViewHolder> {
    private String name;
    private Bitmap bitmap;
    private String pathFilter;

    public class ViewHolder extends FlexibleViewHolder {
        ImageView ivImage;
        TextView tvName;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ivImage = view.findViewById(R.id.iv_image);
            tvName = view.findViewById(R.id.tv_name);
        }
    }

    /**
     * Two EffectItems with the same id count as equal, because AbstractItem compares ids only; a
     * null id makes equals and hashCode throw.
     */
    public EffectItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_effect;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The bitmap is shown as set, with no scaling here; a null bitmap leaves the image empty.
        holder.ivImage.setImageBitmap(bitmap);
        holder.tvName.setText(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPathFilter() {
        return pathFilter;
    }

    public void setPathFilter(String pathFilter) {
        this.pathFilter = pathFilter;
    }
}
