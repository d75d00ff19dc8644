/*
 * Wires a SubStickerItem.ViewHolder to its layout. The constructor finds the sticker image and the
 * "new" badge in the source view and writes them into the holder, and unbind nulls both again.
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

public class SubStickerItem$ViewHolder_ViewBinding implements Unbinder {
  private SubStickerItem.ViewHolder target;

  @UiThread
  public SubStickerItem$ViewHolder_ViewBinding(SubStickerItem.ViewHolder target, View source) {
    this.target = target;

    target.ivSticker = Utils.findRequiredViewAsType(source, R.id.iv_sticker, "field 'ivSticker'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStickerItem.ViewHolder target = this.target;
    // A second unbind sees the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSticker = null;
    target.tvNew = null;
  }
}
