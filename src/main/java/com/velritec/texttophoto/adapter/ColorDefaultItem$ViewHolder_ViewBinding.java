/*
 * Wires a ColorDefaultItem.ViewHolder to its layout. The constructor finds three views in the
 * source view and writes them into the holder's fields, and unbind nulls the same fields so the
 * holder no longer keeps them.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class ColorDefaultItem$ViewHolder_ViewBinding implements Unbinder {
  private ColorDefaultItem.ViewHolder target;

  @UiThread
  public ColorDefaultItem$ViewHolder_ViewBinding(ColorDefaultItem.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted field name appears in that error.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorDefaultItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.ivSelected = null;
    target.tvDefault = null;
  }
}
