/*
 * Shows one sticker tile in a FlexibleAdapter grid. It holds two StickerItem models:
 * stickerItemPreview supplies the image and "new" badge that bindViewHolder shows, while
 * stickerItem is only stored and returned through its getter. The owner must call
 * setStickerItemPreview and setSpanCount before the first bind.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velritec.texttophoto.models.StickerItem;
import com.velritec.texttophoto.utils.DisplayUtils;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SubStickerItem extends AbstractItem<SubStickerItem.ViewHolder> {
    private StickerItem stickerItem;
    /**
     * Must be non-null by the time bindViewHolder runs, because that method dereferences it twice.
     */
    private StickerItem stickerItemPreview;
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

    public SubStickerItem(String id) {
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_sticker_tabs;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The request size is the reported screen x divided by spanCount, for example 1080 / 4 =
        // 270 px per side. A span count of 0 makes the integer division throw ArithmeticException.
        Glide.with(holder.ivSticker)
                .load(stickerItemPreview.getImageSticker())
                .apply(new RequestOptions().override(DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / spanCount))
                .into(holder.ivSticker);
        // The badge is set both ways on every bind, so a recycled holder never keeps a badge left
        // from an earlier sticker.
        holder.tvNew.setVisibility(stickerItemPreview.isNewSticker()? View.VISIBLE: View.GONE);
    }

    public StickerItem getStickerItem() {
        return stickerItem;
    }

    public void setStickerItem(StickerItem stickerItem) {
        this.stickerItem = stickerItem;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setStickerItemPreview(StickerItem stickerItemPreview) {
        this.stickerItemPreview = stickerItemPreview;
    }

    public StickerItem getStickerItemPreview() {
        return stickerItemPreview;
    }
}
