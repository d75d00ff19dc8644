/*
 * Binds the fragment's rcv_image list and refresh layout from its inflated view into its fields,
 * and clears them again on unbind. The constructor does the lookups, and unbind must run once,
 * after the view is gone.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class ImageResourceTemplateFragment_ViewBinding implements Unbinder {
  private ImageResourceTemplateFragment target;

  @UiThread
  public ImageResourceTemplateFragment_ViewBinding(ImageResourceTemplateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageResourceTemplateFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views of a destroyed layout.
    target.rcvImage = null;
    target.refresh = null;
  }
}
