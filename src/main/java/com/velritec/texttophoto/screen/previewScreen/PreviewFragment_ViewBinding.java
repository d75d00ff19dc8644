/*
 * Connects a PreviewFragment to its inflated view. The constructor looks up the preview image and
 * five clickable views by id and stores the image in the fragment's imPreview field. Each
 * clickable view gets a debouncing listener that forwards the tap to the fragment's click method.
 * The clickable views are kept in fields only so that unbind can detach their listeners. unbind
 * may run once, and it drops every reference so the fragment and its views can be released.
 */
package com.velritec.texttophoto.screen.previewScreen;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class PreviewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private PreviewFragment target;

  private View tvEdit;

  private View tvNext;

  private View loShare;

  private View btnSave;

  private View btnSetWallpager;

  @UiThread
  public PreviewFragment_ViewBinding(final PreviewFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming imPreview, if the layout lacks im_preview or that view is not an ImageView.
    target.imPreview = Utils.findRequiredViewAsType(source, R.id.im_preview, "field 'imPreview'", ImageView.class);
    // Every id looked up here is required, so a layout missing any of them fails at bind time
    // rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'click'");
    tvEdit = view;
    // Debouncing ignores a repeat tap that arrives before the previous one is handled, so a quick
    // burst of taps produces one click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lo_share, "method 'click'");
    loShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'click'");
    btnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_wallpager, "method 'click'");
    btnSetWallpager = view;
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
    PreviewFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imPreview = null;

    // Each listener holds the fragment, so the listeners are removed from the views before the
    // fields are cleared.
    tvEdit.setOnClickListener(null);
    tvEdit = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
    loShare.setOnClickListener(null);
    loShare = null;
    btnSave.setOnClickListener(null);
    btnSave = null;
    btnSetWallpager.setOnClickListener(null);
    btnSetWallpager = null;
  }
}
