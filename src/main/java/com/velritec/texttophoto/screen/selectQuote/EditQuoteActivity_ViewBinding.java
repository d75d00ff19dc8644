/*
 * Connects an EditQuoteActivity to its views. It finds the quote field and four buttons by id,
 * assigns the field to the activity's edtQuote, and gives each button a debouncing listener that
 * calls the activity's click method. The one-argument constructor searches from the activity
 * window's decor view. unbind detaches the listeners and clears every reference, and it may run
 * only once.
 */
package com.velritec.texttophoto.screen.selectQuote;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class EditQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeat call.
   */
  private EditQuoteActivity target;

  private View btnMoreQuote;

  private View tvCancel;

  private View tvDone;

  private View btnRandom;

  @UiThread
  public EditQuoteActivity_ViewBinding(EditQuoteActivity target) {
    // Searches the whole window, so it must run after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditQuoteActivity_ViewBinding(final EditQuoteActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming edtQuote, if edt_quote is absent or is not an EditText.
    target.edtQuote = Utils.findRequiredViewAsType(source, R.id.edt_quote, "field 'edtQuote'", EditText.class);
    // All four buttons share click, and the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_more_quote, "method 'click'");
    btnMoreQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'click'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'click'");
    tvDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_random, "method 'click'");
    btnRandom = view;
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
    EditQuoteActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtQuote = null;

    // Removing each listener drops the reference to the activity that the view would otherwise
    // keep.
    btnMoreQuote.setOnClickListener(null);
    btnMoreQuote = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvDone.setOnClickListener(null);
    tvDone = null;
    btnRandom.setOnClickListener(null);
    btnRandom = null;
  }
}
