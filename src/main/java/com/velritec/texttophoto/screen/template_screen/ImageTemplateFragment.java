/*
 * Shows a grid of image templates grouped under headers and publishes the chosen template's image
 * resource to observers. initUI builds the adapter and a three-column grid in which headers take a
 * whole row. onCreateView binds the view, registers the fragment as an observer and fills the
 * shared items list through bindData. A tap on a template first checks a saved-photo counter
 * against the pro purchase state, then publishes a TemplateSelectedAction and marks only that
 * template as selected. notifyAction applies the same single selection from an incoming action,
 * and onDestroyView undoes the binding and the registration.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritec.texttophoto.activity.AdScreenActivity;
import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.ImageTemplateHeaderItem;
import com.velritec.texttophoto.adapter.ImageTemplateItem;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverInterface;
import com.velritec.texttophoto.pattern_design.ObserverUtils;
import com.velritec.texttophoto.utils.AppPreference;
import com.velritec.texttophoto.utils.Toolbox;
import com.velritec.texttophoto.widget.SpaceItemDecorationNew;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the adapter's click listener, passed to the adapter in initUI, and as an observer
 * of template selections, so it both publishes and receives TemplateSelectedAction objects.
 */
public class ImageTemplateFragment extends BaseFragment implements FlexibleAdapter.OnItemClickListener, ObserverInterface<TemplateSelectedAction> {
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    Unbinder unbinder;

    /**
     * Created in initUI and used by bindData, onItemClick and notifyAction; it must exist before
     * bindData runs, since bindData calls updateDataSet on it.
     */
    private FlexibleAdapter adapter;

    /**
     * One list shared with the adapter: it goes to the constructor in initUI and back through
     * updateDataSet after every rebuild or selection change, so edits here only appear once
     * updateDataSet is called.
     */
    private List<ImageTemplateHeaderItem> items = new ArrayList<>();

    /**
     * The arguments bundle is empty and nothing in the fragment reads from it.
     */
    public static ImageTemplateFragment newInstance() {

        Bundle args = new Bundle();

        ImageTemplateFragment fragment = new ImageTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with removeObserver in onDestroyView, so the fragment only receives actions while
        // its view exists.
        ObserverUtils.getInstance().registerObserver(this);
        bindData();
        return view;
    }

    private void bindData() {
        // Clearing first keeps a second call from appending duplicate sections to the shared list.
        items.clear();
        String titles[] = getResources().getStringArray(R.array.title_template);
        // One resource array per title, matched by index; the title array must have no more
        // entries than these five groups, or typeTemplates[i] throws
        // ArrayIndexOutOfBoundsException.
        int typeTemplates[][] = {TemplateResource.natureResId, TemplateResource.macroResId, TemplateResource.moodResId, TemplateResource.lightResId, TemplateResource.styleResId};
        for (int i = 0; i < titles.length; i++) {
            int templateResources[] = typeTemplates[i];
            // Header ids are Header0, Header1 and so on, by section index.
            ImageTemplateHeaderItem templateHeaderItem = new ImageTemplateHeaderItem("Header" + i);
            templateHeaderItem.setTitle(titles[i]);
            // Only the first section starts expanded; the rest stay collapsed.
            templateHeaderItem.setExpanded(i == 0);
            for (int j = 0; j < templateResources.length; j++) {
                // Item ids join the section title and the item index, so the third image under a
                // title T gets id T2; onItemClick compares these ids to find the tapped template.
                ImageTemplateItem item = new ImageTemplateItem(titles[i] + j);
                item.setImageResId(templateResources[j]);
                // Every subitem added here is an ImageTemplateItem, and the casts in onItemClick
                // and notifyAction rely on that.
                templateHeaderItem.addSubItem(item);
            }
            items.add(templateHeaderItem);
        }

        adapter.updateDataSet(items);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frm_image_template;
    }

    @Override
    public void initUI() {
        adapter = new FlexibleAdapter<>(items, this);
        adapter.setDisplayHeadersAtStartUp(true)
                .setAutoScrollOnExpand(true);
        rcvImage.setHasFixedSize(true);

        // With the span lookup below, a header fills a row and templates sit three to a row, so a
        // section of seven templates takes rows of three, three and one.
        SmoothScrollGridLayoutManager manager = new SmoothScrollGridLayoutManager(getContext(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AbstractItem item = (AbstractItem) adapter.getItem(position);
                if (item instanceof ImageTemplateHeaderItem) {
                    //Header uses the FULL span
                    return manager.getSpanCount();
                } else if (item instanceof ImageTemplateItem) {
                    //Normal items uses 1/3 of span
                    return 1;
                } else
                    return 1;
            }
        });
        rcvImage.setLayoutManager(manager);
        // One dp converted to pixels for the screen density, given as the first and third
        // decoration arguments with zero for the other two.
        int side = Toolbox.dpToPx(1, getResources());
        rcvImage.addItemDecoration(new SpaceItemDecorationNew(side, 0, side, 0));
        rcvImage.setAdapter(adapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife reference to rcvImage; the binding class throws if it is unbound
        // a second time.
        unbinder.unbind();
        ObserverUtils.getInstance().removeObserver(this);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // The saved-photo count is kept as a string in the PhotoCaption preference file and
        // defaults to 0, while the pro check reads purchases from AppPreference's separate file.
        String photoSaved = getVideosNumber();

        boolean isTrailTaken = getTrailStatus();
        Integer trailsTaken = Integer.valueOf(getTrails());

        // With five or more saved photos and no pro purchase, for example a stored value of 5, the
        // tap opens the purchase dialog and stops here without selecting anything; a stored value
        // that is not an integer makes parseInt throw NumberFormatException.
        if (Integer.parseInt(photoSaved) > 4 && !new AppPreference(getActivity()).isProActivated()) {

            String message = "You must have to purchase a plan to ad caption on further images?";
            showPurchaseAlert(message);

            return false;
        }
        TemplateSelectedAction action = new TemplateSelectedAction();
        action.setTypeRes(1);
        AbstractItem imageItem = (AbstractItem) adapter.getItem(position);

        // Header taps return before any action is sent or any selection changes.
        if (imageItem instanceof ImageTemplateHeaderItem) {
            return false;
        } else if(imageItem instanceof ImageTemplateItem){
            action.setImageResId(((ImageTemplateItem) imageItem).getImageResId());
            ObserverUtils.getInstance().notifyObservers(action);
        }
        // Selection is single: the loop marks the subitem whose id equals the tapped item's id,
        // clears every other subitem in all sections, and then the whole list is submitted again.
        for (AbstractItem item : items) {
            if (item instanceof ImageTemplateHeaderItem) {
                for (AbstractItem subItem : ((ImageTemplateHeaderItem) item).getSubItems()) {
                    if (imageItem.getId().equals(subItem.getId())) {
                        ((ImageTemplateItem) subItem).setSelected(true);
                    } else {
                        ((ImageTemplateItem) subItem).setSelected(false);
                    }
                }
            }
        }
        adapter.updateDataSet(items);
        return false;
    }

    /**
     * Writes under the same trailTurns key that getTrails reads, in the PhotoCaption file.
     */
    private void savePhotoInfoTrailTurns(String trailTurns) {
        SharedPreferences sh = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        editor.putString("trailTurns", trailTurns);
        editor.apply();
    }

    /**
     * Boolean.parseBoolean gives true only for the text true, ignoring case, so a missing key
     * (which defaults to false) or any other text gives false.
     */
    private boolean getTrailStatus() {
        SharedPreferences sh = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        String trialStatus = sh.getString("TrailPeriod", "false");
        boolean isTakenTrail = Boolean.parseBoolean(trialStatus);

        return isTakenTrail;
    }

    /**
     * Returns the stored duration string, or an empty string when none was saved.
     */
    private String getPurchaseInforamation() {
        SharedPreferences sh = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        String vedSaved = sh.getString("duration", "");
        return vedSaved;
    }

    /**
     * Purchase Now opens AdScreenActivity, and Ignore does nothing beyond closing the dialog; both
     * buttons share one listener that switches on the button code.
     */
    private void showPurchaseAlert(String message) {

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:

                        startActivity(new Intent(getActivity(), AdScreenActivity.class));
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setPositiveButton("Purchase Now", dialogClickListener)
                .setNegativeButton("Ignore", dialogClickListener).show();
    }

    /**
     * Returns the count as text, or 0 when nothing is stored; the caller parses it.
     */
    private String getTrails() {
        SharedPreferences sh = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        String trailsTaken = sh.getString("trailTurns", "0");
        return trailsTaken;
    }

    /**
     * Reads the Photos count as text, defaulting to 0, which onItemClick parses for the purchase
     * gate.
     */
    private String getVideosNumber() {
        SharedPreferences sh = getActivity().getSharedPreferences("PhotoCaption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        String vedSaved = sh.getString("Photos", "0");
        return vedSaved;
    }

    /**
     * A template is selected when its image resource id equals the action's, so templates that
     * share one resource would all be selected, and an id that matches none clears all of them.
     */
    @Override
    public void notifyAction(TemplateSelectedAction action) {
        for (AbstractItem item : items) {
            if (item instanceof ImageTemplateHeaderItem) {
                for (AbstractItem subItem : ((ImageTemplateHeaderItem) item).getSubItems()) {
                    if (action.getImageResId()==((ImageTemplateItem) subItem).getImageResId()) {
                        ((ImageTemplateItem) subItem).setSelected(true);
                    } else {
                        ((ImageTemplateItem) subItem).setSelected(false);
                    }
                }
            }
        }
        adapter.updateDataSet(items);
    }
}
