/*
 * Describes one colour swatch in a FlexibleAdapter grid. The owner sets the hex string, selection
 * flag and span count through setters. bindViewHolder turns them into a square bitmap filled with
 * that colour, a selection mark while selected, and a label for the transparent default entry. The
 * ViewHolder's three views are bound by ButterKnife when the adapter creates it from
 * item_color_default.
 */
package com.velritec.texttophoto.adapter;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritec.texttophoto.utils.DisplayUtils;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ColorDefaultItem extends AbstractItem<ColorDefaultItem.ViewHolder> {
    private String colorHexString;
    private boolean isSelected;
    private int spanCount;

    public class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_default)
        TextView tvDefault;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    public ColorDefaultItem(String id){
        super(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_color_default;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The side is the x of the reported screen resolution divided by spanCount + 1, so x =
        // 1080 with spanCount 4 gives 1080 / 5 = 216 px. The + 1 keeps the divisor nonzero while
        // spanCount is still 0, and a fresh bitmap is allocated on every bind.
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / (spanCount + 1), DisplayUtils.getScreenResolution(holder.itemView.getContext()).x / (spanCount + 1), Bitmap.Config.ARGB_4444);
        // colorHexString must hold a colour string that parseColor accepts before the first bind,
        // because parseColor throws IllegalArgumentException on anything it cannot parse.
        bitmap.eraseColor(Color.parseColor(colorHexString));
        holder.ivImage.setImageBitmap(bitmap);
        holder.ivSelected.setVisibility(isSelected? View.VISIBLE: View.GONE);
        // Only the exact string #00FFFFFF, fully transparent white, shows the default label. The
        // comparison is case-sensitive, so #00ffffff would hide it.
        if(colorHexString.equals("#00FFFFFF"))
            holder.tvDefault.setVisibility(View.VISIBLE);
        else
            holder.tvDefault.setVisibility(View.GONE);
    }

    public String getColorHexString() {
        return colorHexString;
    }

    public void setColorHexString(String colorHexString) {
        this.colorHexString = colorHexString;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
