/*
 * Connects ListQuoteFragment's quote list and add-quote control to the inflated view. Each
 * required view is looked up by id, and a missing view fails with an error that names the field
 * and method. A click on the add control calls addQuote. unbind clears the fields and the
 * listener, and throws if it is called twice.
 */
package com.velritec.texttophoto.screen.moreQuote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class ListQuoteFragment_ViewBinding implements Unbinder {
  private ListQuoteFragment target;

  private View loAddQuoteView;

  @UiThread
  public ListQuoteFragment_ViewBinding(final ListQuoteFragment target, View source) {
    this.target = target;

    View view;
    // This view serves as both a field and a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.lo_add_quote, "field 'loAddQuote' and method 'addQuote'");
    target.loAddQuote = view;
    loAddQuoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addQuote takes no parameters, so the clicked view is not passed along.
        target.addQuote();
      }
    });
    target.rcvQuote = Utils.findRequiredViewAsType(source, R.id.rcv_quote, "field 'rcvQuote'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListQuoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loAddQuote = null;
    target.rcvQuote = null;

    // Detaching the listener stops a later click from reaching a fragment whose bindings have been
    // cleared.
    loAddQuoteView.setOnClickListener(null);
    loAddQuoteView = null;
  }
}
