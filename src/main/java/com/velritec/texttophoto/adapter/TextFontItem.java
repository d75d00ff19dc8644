/*
 * Renders one option row of the text-styling panel: an icon, a name, an optional "new" badge and a
 * nested horizontal RecyclerView whose contents depend on the bound FontTextNew's tab type. The
 * outer FlexibleAdapter creates a ViewHolder, which inflates item_text_font_new and builds an
 * inner FlexibleAdapter over its own items list. bindViewHolder then fills that list with color
 * swatches, alignment icons or image fonts. Taps on inner rows return to the ViewHolder, which
 * updates swatch selection and forwards the tapped item and tab type to the OnClickItem set on the
 * enclosing item. setFontTextNew must be called before binding, or the row stays empty.
 */
package com.velritec.texttophoto.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritec.texttophoto.models.FontTextNew;
import com.velritec.texttophoto.screen.draw_photo.dialog_options.DataOptionTabs;
import com.velritec.texttophoto.screen.template_screen.TemplateResource;
import com.velritec.texttophoto.utils.Toolbox;
import com.velritec.texttophoto.widget.SpaceItemDecorationNew;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TextFontItem extends AbstractItem<TextFontItem.ViewHolder> {

    /**
     * Read by the inner ViewHolder at click time, so it may be set before or after the row is
     * bound; while null, clicks only update swatch selection.
     */
    private OnClickItem onClickItem;

    public FontTextNew fontTextNew;

    public TextFontItem(String id) {
        super(id);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // With no model set, the holder keeps whatever it showed last.
        if (fontTextNew != null)
            holder.bindData(fontTextNew);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_text_font_new;
    }

    public void setFontTextNew(FontTextNew fontTextNew) {
        this.fontTextNew = fontTextNew;
    }

    /**
     * Non-static so that onItemClick can reach the enclosing item's onClickItem listener.
     */
    public class ViewHolder extends FlexibleViewHolder implements FlexibleAdapter.OnItemClickListener {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_option_name)
        TextView tvOptionName;

        @BindView(R.id.tv_new)
        TextView tvNew;

        @BindView(R.id.rcv_text_effect)
        RecyclerView rcvTextEffect;

        private FontTextNew fontTextNew;
        private FlexibleAdapter adapter;

        /**
         * Backing list shared with the inner adapter: bindData appends to it and onItemClick
         * indexes it by adapter position.
         */
        private List<AbstractItem> items = new ArrayList<>();

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Binding must come first, because initUI touches rcvTextEffect, which stays null
            // until ButterKnife fills the @BindView fields.
            ButterKnife.bind(this, view);
            initUI(view.getContext());
        }

        public void initUI(Context context) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rcvTextEffect.setLayoutManager(layoutManager);

            // The holder registers itself as the inner adapter's click listener, so taps on
            // swatches, icons or fonts arrive in onItemClick.
            adapter = new FlexibleAdapter(items, this);
            rcvTextEffect.setAdapter(adapter);
        }

        public void bindData(FontTextNew fontTextNew) {
            this.fontTextNew = fontTextNew;
            ivIcon.setImageResource(fontTextNew.getImage());
            tvOptionName.setText(fontTextNew.getName());
            tvNew.setVisibility(fontTextNew.isNew() ? View.VISIBLE : View.GONE);
            // A recycled holder may have shown another row, so its list and spacing start over,
            // and one that showed the alignment grid goes back to the horizontal row.
            items.clear();
            if (rcvTextEffect.getItemDecorationCount() > 0) rcvTextEffect.removeItemDecorationAt(0);
            if (rcvTextEffect.getLayoutManager() instanceof GridLayoutManager)
                rcvTextEffect.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            switch (fontTextNew.getTabType()) {
                // color tabs
                case DataOptionTabs.TABS_COLOR_TEXT:
                case DataOptionTabs.TABS_COLOR_SHADOW:
                case DataOptionTabs.TABS_COLOR_NEON:
                case DataOptionTabs.TABS_TEXT_BG:
                    int space = Toolbox.dpToPx(5, itemView.getContext().getResources());
                    rcvTextEffect.addItemDecoration(new SpaceItemDecorationNew(space, 0, space, 0));
                    // Tabs 8, 9 and 19 get a transparent entry with id "default" ahead of the
                    // palette, while tab 7 starts directly with the palette. With the extra entry,
                    // palette color i sits at adapter position i + 1.
                    if (fontTextNew.getTabType() == DataOptionTabs.TABS_COLOR_SHADOW
                            || fontTextNew.getTabType() == DataOptionTabs.TABS_COLOR_NEON
                            || fontTextNew.getTabType() == DataOptionTabs.TABS_TEXT_BG) {
                        ColorDefaultItem colorDefaultItem = new ColorDefaultItem("default");
                        colorDefaultItem.setSpanCount(5);
                        colorDefaultItem.setColorHexString("#00FFFFFF");
                        items.add(colorDefaultItem);
                    }
                    for (int i = 0; i < TemplateResource.colorHexString.length; i++) {
                        ColorDefaultItem colorDefaultItem = new ColorDefaultItem(String.valueOf(i));
                        colorDefaultItem.setColorHexString(TemplateResource.colorHexString[i]);
                        colorDefaultItem.setSpanCount(5);
                        items.add(colorDefaultItem);
                    }
                    adapter.updateDataSet(items);
                    break;
                // alignment tab
                case DataOptionTabs.TABS_ALIGNMENT:
                    // Replaces the horizontal layout from initUI with a grid whose span count
                    // equals the number of alignment icons, so all of them fit in one row. Names
                    // come from optionNamesAlignment at the same index, so that array must be at
                    // least as long.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), DataOptionTabs.optionIconsAlignment.length, GridLayoutManager.VERTICAL, false);
                    rcvTextEffect.setLayoutManager(gridLayoutManager);
                    for (int i = 0; i < DataOptionTabs.optionIconsAlignment.length; i++) {
                        OptionTabsItem item = new OptionTabsItem(String.valueOf(i));
                        item.setIconResId(DataOptionTabs.optionIconsAlignment[i]);
                        item.setOptionName(DataOptionTabs.optionNamesAlignment[i]);
                        items.add(item);
                    }
                    adapter.updateDataSet(items);
                    break;
                // image font tab
                case DataOptionTabs.TABS_TEXT_FONT:
                    for (int i = 0; i < DataOptionTabs.getImageFont().size(); i++) {
                        FontTextItem fontTextItem = new FontTextItem(String.valueOf(i));
                        fontTextItem.setFontText(DataOptionTabs.getImageFont().get(i));
                        fontTextItem.setSpanCount(5);
                        items.add(fontTextItem);
                    }
                    adapter.updateDataSet(items);
                    break;
            }
        }

        @Override
        public boolean onItemClick(View view, int position) {

            // Ids are compared by value: "default" for the transparent swatch, and the loop index
            // as text for every other inner item.
            AbstractItem item = (AbstractItem) adapter.getItem(position);

            // Only the clicked swatch becomes selected and all others are cleared; for example,
            // tapping id "3" deselects "default" and every other color. Alignment and font items
            // are left untouched.
            for (AbstractItem abstractItem : items) {
                if (abstractItem instanceof ColorDefaultItem) {
                    if (item.getId().equals(abstractItem.getId()))
                        ((ColorDefaultItem) abstractItem).setSelected(true);
                    else
                        ((ColorDefaultItem) abstractItem).setSelected(false);
                }
            }

            // Re-submitting the list makes the inner adapter redraw the new selection state.
            adapter.updateDataSet(items);

            if (onClickItem != null) {
                // items.get(position) is the same object as adapter.getItem(position) because the
                // adapter was built on this list. The tab type tells the listener which kind of
                // item it received.
                onClickItem.onClickItem(view, position, items.get(position), fontTextNew.getTabType());
            }
            return false;
        }
    }

    /**
     * Callback for taps inside a row's nested list, carrying the tapped item and its tab type.
     */
    public interface OnClickItem {
        void onClickItem(View view, int position, AbstractItem item, int type);
    }
}
