/*
 * Shows a three-column grid of colour swatches built from TemplateResource.colorHexString and
 * marks the chosen one. A tap builds a TemplateSelectedAction of type 2 that carries the swatch's
 * hex value and sends it through the shared ObserverUtils registry. Each registered fragment gets
 * notifyAction and re-marks its own items. This fragment registers in onCreateView and removes
 * itself in onDestroyView, so it only hears selections while its view exists. The items list is
 * shared by the adapter and both selection handlers, and every change ends with updateDataSet to
 * redraw.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.ColorTemplateItem;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverInterface;
import com.velritec.texttophoto.pattern_design.ObserverUtils;
import com.velritec.texttophoto.utils.Toolbox;
import com.velritec.texttophoto.widget.SpaceItemDecorationNew;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ColorTemplateFragment extends BaseFragment
        implements FlexibleAdapter.OnItemClickListener, ObserverInterface<TemplateSelectedAction> {

    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    Unbinder unbinder;
    private FlexibleAdapter adapter;
    /**
     * The one list the adapter is built over; bindData, onItemClick and notifyAction all change it
     * in place.
     */
    private List<ColorTemplateItem> items = new ArrayList<>();

    public static ColorTemplateFragment newInstance() {
        Bundle args = new Bundle();
        ColorTemplateFragment fragment = new ColorTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ObserverUtils.getInstance().registerObserver(this);
        unbinder = ButterKnife.bind(this, view);
        bindData();
        return view;
    }

    /**
     * Rebuilds items from scratch, so a second call does not duplicate swatches. Each item's id is
     * its array index as a string, so the fifth colour gets id "4", and onItemClick compares these
     * ids. The adapter must already exist, since the method ends with updateDataSet.
     */
    private void bindData() {

        items.clear();
        String[] hexString = TemplateResource.colorHexString;
        for (int i = 0; i < hexString.length; i++) {
            ColorTemplateItem item = new ColorTemplateItem(String.valueOf(i));
            item.setColorHexString(hexString[i]);
            // Matches the three columns given to the layout manager in initUI.
            item.setSpanCount(3);
            items.add(item);
        }

        adapter.updateDataSet(items);

    }

    @Override
    public void initUI() {

        adapter = new FlexibleAdapter(items, this);

        rcvImage.setHasFixedSize(true);

        SmoothScrollGridLayoutManager layoutManager =
                new SmoothScrollGridLayoutManager(getContext(), 3);
        rcvImage.setLayoutManager(layoutManager);
        // One dp of gap, converted to pixels for the screen density, is applied on the left and
        // right sides only.
        int spacing = Toolbox.dpToPx(1F, getResources());
        rcvImage.addItemDecoration(
                new SpaceItemDecorationNew(spacing, 0, spacing, 0));

        rcvImage.setAdapter(adapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frm_image_template;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        ObserverUtils.getInstance().removeObserver(this);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        AbstractItem item = (AbstractItem) adapter.getItem(position);
        TemplateSelectedAction action = new TemplateSelectedAction();
        // Type 2 marks a colour choice; CreateFromTemplateFragment sends types 1 and 2 on to the
        // drawing screen.
        action.setTypeRes(2);
        if (item instanceof ColorTemplateItem) {
            action.setColorHex(((ColorTemplateItem) item).getColorHexString());
            ObserverUtils.getInstance().notifyObservers(action);
        }
        // Marking by id selects exactly the tapped index, even when two swatches share a hex
        // value.
        for (ColorTemplateItem i : items) {
            if (item.getId().equals(i.getId())) {
                i.setSelected(true);
            } else {
                i.setSelected(false);
            }
        }
        adapter.updateDataSet(items);
        // Returning false leaves the adapter's own selection state alone; the mark lives in each
        // item's selected flag.
        return false;
    }

    @Override
    public void notifyAction(TemplateSelectedAction o) {

        // Matches by hex string, so an action whose colour hex is null or matches no swatch clears
        // every mark here. Duplicate hex values in the list would all be marked.
        for (ColorTemplateItem item : items) {
            if(o.getColorHex() != null && o.getColorHex().equals(item.getColorHexString())) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }

        adapter.updateDataSet(items);

    }
}
