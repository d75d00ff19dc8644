/*
 * Shows one font preview tile in a FlexibleAdapter grid. The owner attaches a FontText model and a
 * span count through setters. bindViewHolder uses Glide to load the model's image into a square
 * sized from the screen and the span count, and shows the "new" badge when the model says so. The
 * ViewHolder's views are bound by ButterKnife when the adapter creates it from item_font_tabs.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritec.texttophoto.models.FontText;
import com.velritec.texttophoto.utils.DisplayUtils;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class FontTextItem extends AbstractItem<FontTextItem.ViewHolder> {
    private FontText fontText;
    private int spanCount;

    public class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.iv_sticker)
        ImageView ivSticker;
        @BindView(R.id.tv_new)
        TextView tvNew;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public FontTextItem(String id){
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_font_tabs;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The requested size is the reported screen x divided by spanCount, for example 1080 / 3 =
        // 360 px per side. spanCount must be set nonzero and fontText non-null before the first
        // bind, because an integer division by 0 throws ArithmeticException.
        Glide.with(holder.ivSticker)
                .load(fontText.getImage())
                .apply(new RequestOptions().override(DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / spanCount))
                .into(holder.ivSticker);
        holder.tvNew.setVisibility(fontText.isNew()? View.VISIBLE: View.GONE);
    }

    public FontText getFontText() {
        return fontText;
    }

    public void setFontText(FontText fontText) {
        this.fontText = fontText;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
