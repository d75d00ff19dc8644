/*
 * Binds DrawPhotoFragment's view fields and click handling. The constructor fills seven target
 * fields by id with type-checked lookups. Four of those views also get debouncing listeners that
 * forward to onViewClicked, and those views are kept in the fields at the bottom of the class.
 * unbind nulls all the target fields and detaches the four listeners, so the fragment must not use
 * these fields after unbind.
 */
package com.velritec.texttophoto.screen.draw_photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.velritec.texttophoto.widget.TextViewBold;
import com.velritec.texttophoto.widget.sticker_view.StickerView;
import com.spacifi.photocaption.R;

public class DrawPhotoFragment_ViewBinding implements Unbinder {
  @UiThread
  public DrawPhotoFragment_ViewBinding(DrawPhotoFragment target, View source) {
    this.target = target;
    // A typed lookup fails if the view with this id is not a StickerView.
    target.stickerView = Utils.findRequiredViewAsType(source, R.id.sticker_view, "field 'stickerView'", StickerView.class);
    // A single lookup serves both the field and the click handler of the home button.
    View view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    // castView checks that the found view is a TextViewBold before assigning it.
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextViewBold.class);
    view2131362031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131361859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tvDone' and method 'onViewClicked'");
    target.tvDone = Utils.castView(view, R.id.tv_done, "field 'tvDone'", TextViewBold.class);
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'ivBackground' and method 'onViewClicked'");
    target.ivBackground = Utils.castView(view, R.id.iv_background, "field 'ivBackground'", PhotoView.class);
    view2131361862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound only as fields and receive no click listener.
    target.loOptionTabs = Utils.findRequiredViewAsType(source, R.id.lo_option_tabs, "field 'loOptionTabs'", LinearLayout.class);
    target.loImage = Utils.findRequiredView(source, R.id.lo_image, "field 'loImage'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so that the target's fields can still be cleared after this.target is
    // set to null.
    DrawPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to its views.
    target.stickerView = null;
    target.tvHome = null;
    target.ivAdd = null;
    target.tvDone = null;
    target.ivBackground = null;
    target.loOptionTabs = null;
    target.loImage = null;

    // Listeners are removed from the four views that the constructor made clickable.
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    view2131361859.setOnClickListener(null);
    view2131361859 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131361862.setOnClickListener(null);
    view2131361862 = null;
  }

  /**
   * Non-null between construction and unbind.
   */
  private DrawPhotoFragment target;

  /**
   * Clickable views kept for unbind; they hold the home, add, done and background views, in that
   * order.
   */
  private View view2131362031;

  private View view2131361859;

  private View view2131362032;

  private View view2131361862;
}
