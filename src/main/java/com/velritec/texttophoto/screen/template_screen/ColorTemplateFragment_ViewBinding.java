/*
 * Links ColorTemplateFragment's rcvImage field to the R.id.rcv_image view of an inflated layout
 * and clears the field again on unbind. findRequiredViewAsType fails if that view is missing or
 * has another type.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class ColorTemplateFragment_ViewBinding implements Unbinder {
  private ColorTemplateFragment target;

  @UiThread
  public ColorTemplateFragment_ViewBinding(ColorTemplateFragment target, View source) {
    this.target = target;

    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorTemplateFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvImage = null;
  }
}
