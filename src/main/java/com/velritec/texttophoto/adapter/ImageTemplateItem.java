/*
 * Binds one template image into a grid cell and shows a selection frame when the item is flagged
 * selected. The resource id and the selection flag are set through setters, and bindViewHolder
 * reads both each time the cell is bound. Glide loads the image at a size derived from the screen
 * width.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritec.texttophoto.utils.DisplayUtils;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * Grid cell showing a template image, with a selection frame over it.
 */
public class ImageTemplateItem extends AbstractItem<ImageTemplateItem.ViewHolder> {
    private int imageResId;
    /**
     * Protected, so subclasses can read the selection; in this class only setSelected writes it.
     */
    protected boolean isSelected;

    public class ViewHolder extends FlexibleViewHolder {
        ImageView ivImage;
        ImageView ivSelected;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ivImage = view.findViewById(R.id.iv_image);
            ivSelected = view.findViewById(R.id.iv_selected);
        }
    }

    public ImageTemplateItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_image_template;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Glide loads the drawable resource at a square size of one third of the screen width and
        // centre-crops it, so a screen 1080 pixels wide requests 360x360 images.
        Glide.with(holder.ivImage)
                .load(imageResId)
                .apply(new RequestOptions().override(DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / 3).centerCrop())
                .into(holder.ivImage);
        // GONE rather than INVISIBLE, so the frame takes no space when unselected. Binding only
        // reads the flag, so a call to setSelected shows on screen only after this item is bound
        // again.
        holder.ivSelected.setVisibility(isSelected? View.VISIBLE: View.GONE);
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
