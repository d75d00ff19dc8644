/*
 * Template tile that uses Glide to load its picture from imagePath, reusing ImageTemplateItem's
 * holder views and its isSelected flag. Each bind requests a center-cropped square and shows the
 * selection mark only while the item is selected.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritec.texttophoto.utils.DisplayUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

public class ImageResourceTemplateItem extends ImageTemplateItem {
    private String imagePath;

    public ImageResourceTemplateItem(String id){
        super(id);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The divisor is fixed at 3 rather than taken from a span count, so a reported screen x of
        // 1080 gives a 360 px request.
        Glide.with(holder.ivImage)
                .load(imagePath)
                .apply(new RequestOptions().override(DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / 3).centerCrop())
                .into(holder.ivImage);
        holder.ivSelected.setVisibility(isSelected? View.VISIBLE: View.GONE);
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
