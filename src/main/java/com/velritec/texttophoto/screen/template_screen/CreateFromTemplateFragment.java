/*
 * Hosts the template picker: a ViewPager with three tabs (background images, colours and library
 * pictures) plus a continue button. It listens on ObserverUtils for the TemplateSelectedAction
 * that each tab sends and keeps the latest one. In normal mode a selection reveals the continue
 * button. That button opens DrawPhotoFragment for types 1 and 2, or starts a crop of the picked
 * file for type 3. In update mode, set through isUpdate, a selection goes straight to the
 * OnChangeTemplate callback and the screen closes.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.appodeal.ads.Appodeal;
import com.google.android.material.tabs.TabLayout;
import com.velritec.texttophoto.base.BaseActivity;
import com.velritec.texttophoto.base.BaseFragment;
import com.velritec.texttophoto.base.FragmentPagerAdapter;
import com.velritec.texttophoto.models.event.TemplateSelectedAction;
import com.velritec.texttophoto.pattern_design.ObserverInterface;
import com.velritec.texttophoto.pattern_design.ObserverUtils;
import com.velritec.texttophoto.screen.draw_photo.DrawPhotoFragment;
import com.velritec.texttophoto.utils.AppoDealAdUtils;
import com.spacifi.photocaption.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.Objects;

public class CreateFromTemplateFragment extends BaseFragment
    implements ObserverInterface<TemplateSelectedAction> {

  @BindView(R.id.tabs) TabLayout tabs;
  @BindView(R.id.view_pager) ViewPager viewPager;
  @BindView(R.id.btn_continue) Button btnContinue;
  Unbinder unbinder;
  private FragmentPagerAdapter adapter;
  /**
   * The latest selection received in notifyAction; it is null until the first one arrives.
   * onViewClicked reads it, and notifyAction sets it before making the button visible.
   */
  private TemplateSelectedAction templateSelected;
  /**
   * When true, selections go to onChangeTemplate instead of revealing the continue button.
   */
  private boolean isUpdate;
  private OnChangeTemplate onChangeTemplate;

  public static CreateFromTemplateFragment newInstance() {
    Bundle args = new Bundle();
    CreateFromTemplateFragment fragment = new CreateFromTemplateFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Stores this screen in BaseActivity's static currentFragment on each start. The banner view
    // id is set before the load and show calls so the ad has a target view.
    BaseActivity.currentFragment = this;
    Appodeal.setBannerViewId(R.id.appodealBannerView1);
    AppoDealAdUtils appoDealAdUtils = new AppoDealAdUtils((AppCompatActivity) getActivity());
    appoDealAdUtils.loadBannerAd();
    appoDealAdUtils.showBannerAd();
  }

  public void isUpdate(boolean isUpdate) {
    this.isUpdate = isUpdate;
  }

  public void setOnChangeTemplate(OnChangeTemplate onChangeTemplate) {
    this.onChangeTemplate = onChangeTemplate;
  }

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    ObserverUtils.getInstance().registerObserver(this);
    return view;
  }

  @Override
  public void initUI() {
    super.initUI();
    setTitle(getResources().getString(R.string.choose_template_image));
    adapter = new FragmentPagerAdapter(getChildFragmentManager());
    adapter.addFragment(ImageTemplateFragment.newInstance(), getString(R.string.tabs_background));
    adapter.addFragment(ColorTemplateFragment.newInstance(), getString(R.string.tabs_color));
    adapter.addFragment(ImageResourceTemplateFragment.newInstance(),
        getString(R.string.tabs_library));
    viewPager.setAdapter(adapter);
    // Keeps all three tab pages alive. Each page then keeps its view, and with it its observer
    // registration, while another tab is shown.
    viewPager.setOffscreenPageLimit(adapter.getCount());
    tabs.setupWithViewPager(viewPager);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
    ObserverUtils.getInstance().removeObserver(this);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.frm_create_from_template;
  }

  @OnClick(R.id.btn_continue) public void onViewClicked() {
    // Type values other than 1, 2 and 3 do nothing.
    switch (templateSelected.getTypeRes()) {
      case 1:
      case 2:
        ((BaseActivity) getActivity()).addFragment(
            DrawPhotoFragment.newInstance(templateSelected));
        break;
      case 3:// lib
        Uri sourceUri = Uri.fromFile(new File(templateSelected.getImagePath()));
        if (sourceUri != null) {
          // The crop output goes into the app cache. Its name is built from the app name, a fixed
          // part and the current milliseconds, so each crop gets a new file. The result is capped
          // at 1024 by 1024 pixels and is delivered to the host activity.
          File cropFile = new File(Objects.requireNonNull(getActivity()).getCacheDir(),
              getString(R.string.app_name)
                  + "CropImageName_"
                  + System.currentTimeMillis()
                  + ".png");
          UCrop.of(sourceUri, Uri.fromFile(cropFile)).withMaxResultSize(
              1024,
              1024).start(getActivity());
        } else {
          Toast.makeText(getActivity(), R.string.toast_cannot_retrieve_selected_image,
              Toast.LENGTH_SHORT).show();
        }

        break;
    }
  }

  @OnClick(R.id.im_back) void click(View v) {
    // Shows an interstitial through the activity's ad helper, then pops the top back-stack entry
    // to leave this screen.
    if (v.getId() == R.id.im_back) {
      ((BaseActivity) getActivity()).appoDealAdUtils.showInterstitialAd();
      getActivity().getSupportFragmentManager().popBackStack();
    }
  }

  @Override
  public void notifyAction(TemplateSelectedAction o) {
    templateSelected = o;
    // In update mode with no callback set, the selection is only stored: nothing is shown and the
    // screen stays open.
    if (isUpdate) {
      if(onChangeTemplate != null) {
        onChangeTemplate.onChange(o);
        // After the choice is handed back, the screen leaves through the activity's back handling.
        getActivity().onBackPressed();
      }
    } else {
      btnContinue.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Receives the new selection when this screen is opened to change an existing template.
   */
  public interface OnChangeTemplate {
    void onChange(TemplateSelectedAction action);
  }
}
