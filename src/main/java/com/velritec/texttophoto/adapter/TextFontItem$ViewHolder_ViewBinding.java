/*
 * Fills and clears the @BindView fields of TextFontItem.ViewHolder: the constructor looks up each
 * view by id under the given root and casts it, and unbind nulls those fields again.
 */
package com.velritec.texttophoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class TextFontItem$ViewHolder_ViewBinding implements Unbinder {
  private TextFontItem.ViewHolder target;

  /**
   * A missing id or a wrong view type throws here, and the message names the field that failed.
   */
  @UiThread
  public TextFontItem$ViewHolder_ViewBinding(TextFontItem.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvOptionName = Utils.findRequiredViewAsType(source, R.id.tv_option_name, "field 'tvOptionName'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.rcvTextEffect = Utils.findRequiredViewAsType(source, R.id.rcv_text_effect, "field 'rcvTextEffect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextFontItem.ViewHolder target = this.target;
    // A second unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvOptionName = null;
    target.tvNew = null;
    target.rcvTextEffect = null;
  }
}
