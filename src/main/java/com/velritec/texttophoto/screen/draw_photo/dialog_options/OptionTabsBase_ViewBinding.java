/*
 * Assigns the three required child views of an OptionTabsBase to its fields, and clears them again
 * on unbind.
 */
package com.velritec.texttophoto.screen.draw_photo.dialog_options;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class OptionTabsBase_ViewBinding implements Unbinder {
  private OptionTabsBase target;

  @UiThread
  public OptionTabsBase_ViewBinding(OptionTabsBase target) {
    // Uses the target as its own source view, because the layout is inflated into the target
    // itself.
    this(target, target);
  }

  @UiThread
  public OptionTabsBase_ViewBinding(OptionTabsBase target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing or belongs to a view of another type, and
    // the quoted field name appears in that error.
    target.rcvOptionsEffect = Utils.findRequiredViewAsType(source, R.id.rcv_options_effect, "field 'rcvOptionsEffect'", RecyclerView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.layoutClose = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionTabsBase target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvOptionsEffect = null;
    target.ivMore = null;
    target.layoutClose = null;
  }
}
