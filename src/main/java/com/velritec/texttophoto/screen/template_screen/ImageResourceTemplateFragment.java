/*
 * Lists device pictures for the library tab as a paged three-column grid. A LoadImageAsynTask
 * fetches every path from TemplateResource.getImagesPath into stackImage. loadImage then turns one
 * page of pageSize paths at a time into items, and scrolling to the bottom appends the next page.
 * Pull-to-refresh and each onStart reload from page 0. A tap sends a type 3 TemplateSelectedAction
 * with the image path through ObserverUtils, and notifyAction marks the item whose path matches.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velritec.texttophoto.adapter.AbstractItem;
import com.velritec.texttophoto.adapter.ImageResourceTemplateItem;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverInterface;
import com.velritec.texttophoto.pattern_design.ObserverUtils;
import com.spacifi.photocaption.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageResourceTemplateFragment extends BaseFragment
    implements FlexibleAdapter.OnItemClickListener, ObserverInterface<TemplateSelectedAction> {

  @BindView(R.id.rcv_image) RecyclerView rcvImage;
  Unbinder unbinder;
  @BindView(R.id.refresh) SwipeRefreshLayout refresh;
  private FlexibleAdapter adapter;
  /**
   * The items shown so far, shared with the adapter; each loadImage call adds one page to it.
   */
  private List<ImageResourceTemplateItem> items = new ArrayList<>();
  /**
   * Every path found by the last load; items holds only the pages loaded from it so far.
   */
  private List<String> stackImage = new ArrayList<>();
  /**
   * Zero-based index of the page that loadImage adds next.
   */
  private int pageNumber = 0;
  private int pageSize = 20;
  /** The last picture load started; it is cancelled with the view it fills. */
  private LoadImageAsynTask loadTask;

  public static ImageResourceTemplateFragment newInstance() {
    Bundle args = new Bundle();
    ImageResourceTemplateFragment fragment = new ImageResourceTemplateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    initControl();
    return view;
  }

  @Override
  protected void initUI() {
    super.initUI();
    ObserverUtils.getInstance().registerObserver(this);
    adapter = new FlexibleAdapter(items, this);
    rcvImage.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
    rcvImage.setAdapter(adapter);
    refresh.setColorSchemeColors(getResources().getColor(R.color.colorApp));
    rcvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // canScrollVertically(1) returns false once the bottom is reached. Checking only in the
        // idle state fires once for each scroll that stops at the end.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
          Log.d("-----", "end");
          pageNumber++;
          loadImage();
        }
      }
    });
    // Paging is reset before the permission step, so items is emptied even if the load never
    // starts.
    refresh.setOnRefreshListener(() -> {
      resetPaging();
      try {
        askPermission(() -> {
          loadTask = new LoadImageAsynTask(ImageResourceTemplateFragment.this);
          loadTask.execute();
          return null;
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  /** Empties the list and its paths and goes back to the first page. */
  private void resetPaging() {
    items.clear();
    stackImage.clear();
    pageNumber = 0;
  }

  private void loadImage() {
    // Past the end, the method returns without changes. With 40 paths and pageNumber 2, 20 * 2 =
    // 40 ≥ 40, so nothing is added.
    if (pageSize * pageNumber >= stackImage.size()) {
      return;
    }
    if (stackImage.size() > 0) {

      // the last page may hold fewer than pageSize images
      int end = Math.min(pageSize * (pageNumber + 1), stackImage.size());
      // With 45 paths and pageNumber 2, end = min(60, 45) = 45, so indices 40 to 44 are added with
      // ids "40" to "44".
      for (int i = pageNumber * pageSize; i < end; i++) {
        // The id is the path's index in stackImage, unique within one load; onItemClick compares
        // these ids.
        ImageResourceTemplateItem item = new ImageResourceTemplateItem(String.valueOf(i));

        item.setImagePath(stackImage.get(i));

        items.add(item);
      }
      adapter.updateDataSet(items);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The 200 ms delay posts the permission request after the view is attached. This runs on every
    // onStart, so like pull-to-refresh it lists again from the first page.
    getView().postDelayed(() -> {
      try {
        askPermission(() -> {
          resetPaging();
          loadTask = new LoadImageAsynTask(ImageResourceTemplateFragment.this);
          loadTask.execute();
          return null;
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }, 200);
  }

  private void initControl() {
  }

  @Override
  public int getLayoutResId() {
    return R.layout.frm_image_template;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // An AsyncTask that is cancelled skips onPostExecute, so refresh and the adapter are not
    // touched once the view is unbound.
    if (loadTask != null) loadTask.cancel(true);
    unbinder.unbind();
    ObserverUtils.getInstance().removeObserver(this);
  }

  @Override
  public boolean onItemClick(View view, int position) {
    AbstractItem item = (AbstractItem) adapter.getItem(position);
    TemplateSelectedAction action = new TemplateSelectedAction();
    // Type 3 makes CreateFromTemplateFragment crop this file instead of opening the drawing
    // screen.
    action.setTypeRes(3);
    if (item instanceof ImageResourceTemplateItem) {
      action.setImagePath(((ImageResourceTemplateItem) item).getImagePath());
      ObserverUtils.getInstance().notifyObservers(action);
    }
    for (ImageResourceTemplateItem i : items) {
      // Ids match by index, so only the tapped item is marked.
      if (item.getId().equals(i.getId())) {
        i.setSelected(true);
      } else {
        i.setSelected(false);
      }
    }
    adapter.updateDataSet(items);
    return false;
  }

  @Override
  public void notifyAction(TemplateSelectedAction o) {
    // Matches by path, so an action whose image path is null or matches no item clears every mark
    // here.
    for (AbstractItem item : items) {
      if (item instanceof ImageResourceTemplateItem) {
        if (o.getImagePath() != null && o.getImagePath()
            .equals(((ImageResourceTemplateItem) item).getImagePath())) {
          ((ImageResourceTemplateItem) item).setSelected(true);
        } else {
          ((ImageResourceTemplateItem) item).setSelected(false);
        }
      }
    }
    adapter.updateDataSet(items);
  }

  /**
   * Reads the outer fragment's refresh, stackImage and activity directly.
   */
  public class LoadImageAsynTask extends AsyncTask<Void, Void, List<String>> {
    ImageResourceTemplateFragment fragment;

    public LoadImageAsynTask(ImageResourceTemplateFragment fragment) {
      this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Shows the refresh spinner on the main thread before the background work starts.
      refresh.setRefreshing(true);
    }

    @Override
    protected List<String> doInBackground(Void... voids) {
      // Runs off the main thread and returns the full list of paths in one go.
      return TemplateResource.getImagesPath(getActivity());
    }

    @Override
    protected void onPostExecute(List<String> list) {
      super.onPostExecute(list);
      refresh.setRefreshing(false);
      // Replaces the old paths rather than adding to them, then shows the page at the current
      // pageNumber, which is 0 after resetPaging.
      stackImage.clear();
      stackImage.addAll(list);
      loadImage();
    }
  }
}
