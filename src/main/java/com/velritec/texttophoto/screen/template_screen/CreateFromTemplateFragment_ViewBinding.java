/*
 * Links CreateFromTemplateFragment's tabs, viewPager and btnContinue fields to their layout views.
 * Clicks on btn_continue go to onViewClicked and clicks on im_back go to click. The clicked views
 * are also kept in their own fields, so unbind can detach their listeners after the fragment's
 * fields are cleared.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.spacifi.photocaption.R;

public class CreateFromTemplateFragment_ViewBinding implements Unbinder {
  private CreateFromTemplateFragment target;

  private View btnContinueView;

  private View imBackView;

  @UiThread
  public CreateFromTemplateFragment_ViewBinding(final CreateFromTemplateFragment target,
      View source) {
    this.target = target;


    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager =
        Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
    btnContinueView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap runs
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });


    // im_back has no field on the fragment, only a click method, so this binding holds the only
    // reference to the view.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'click'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFromTemplateFragment target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
    target.btnContinue = null;

    // Removing the listeners stops later taps from reaching a fragment whose view fields are now
    // null.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
