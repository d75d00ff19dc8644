/*
 * Connects MoreQuoteActivity's tab bar, pager and back button to its views. Each required view is
 * looked up by id, and a missing view or wrong type fails with an error naming the field or
 * method. The back button's listener calls click. unbind clears the fields and the listener once,
 * and throws on a second call.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.spacifi.photocaption.R;

public class MoreQuoteActivity_ViewBinding implements Unbinder {
  private MoreQuoteActivity target;

  private View imBackView;

  @UiThread
  public MoreQuoteActivity_ViewBinding(MoreQuoteActivity target) {
    // The activity's decor view is used as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreQuoteActivity_ViewBinding(final MoreQuoteActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'click'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click takes no view argument, so the clicked view is dropped here.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreQuoteActivity target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewPager = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
