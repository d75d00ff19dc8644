/*
 * Wires a FontTextItem.ViewHolder to its layout. The constructor finds the sticker image and the
 * "new" badge in the source view and stores them in the holder, and unbind nulls both fields
 * again.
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

public class FontTextItem$ViewHolder_ViewBinding implements Unbinder {
  private FontTextItem.ViewHolder target;

  @UiThread
  public FontTextItem$ViewHolder_ViewBinding(FontTextItem.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view is not an ImageView.
    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontTextItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;
    target.tvNew = null;
  }
}
