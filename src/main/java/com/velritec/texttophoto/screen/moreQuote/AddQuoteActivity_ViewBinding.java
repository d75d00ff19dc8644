/*
 * Connects AddQuoteActivity's title, quote field, back button and add button to its views, and
 * releases them in unbind. Each required view is looked up by id, and a missing view or wrong type
 * fails with an error naming the field or method. Both buttons forward to the same click method,
 * which tells them apart by view id. unbind clears the fields and listeners once, and throws on a
 * second call.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class AddQuoteActivity_ViewBinding implements Unbinder {
  private AddQuoteActivity target;

  private View imBackView;

  private View btnAddView;

  @UiThread
  public AddQuoteActivity_ViewBinding(AddQuoteActivity target) {
    // With no explicit root, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddQuoteActivity_ViewBinding(final AddQuoteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtQuote = Utils.findRequiredViewAsType(source, R.id.edt_quote, "field 'edtQuote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'click'");
    imBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The local variable is reused for the second button, while each view is also kept in its own
    // field so unbind can detach both listeners.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'click'");
    btnAddView = view;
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
    AddQuoteActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.edtQuote = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
