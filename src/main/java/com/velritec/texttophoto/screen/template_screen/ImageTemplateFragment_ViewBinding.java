/*
 * Binds rcvImage in ImageTemplateFragment to the RecyclerView with id rcv_image, failing if that
 * view is missing or of another type, and clears the field again in unbind.
 */
package com.velritec.texttophoto.screen.template_screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class ImageTemplateFragment_ViewBinding implements Unbinder {
  private ImageTemplateFragment target;

  @UiThread
  public ImageTemplateFragment_ViewBinding(ImageTemplateFragment target, View source) {
    this.target = target;

    target.rcvImage = Utils.findRequiredViewAsType(source, R.id.rcv_image, "field 'rcvImage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTemplateFragment target = this.target;
    // Nulling target makes unbind one-shot: a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvImage = null;
  }
}
