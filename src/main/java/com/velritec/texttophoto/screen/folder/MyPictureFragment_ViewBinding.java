/*
 * Connects MyPictureFragment's list, title and back button to the inflated view and later undoes
 * it. The constructor finds each required view in source and fails with an error that names the
 * field if the id is missing or has the wrong type. The back button's listener forwards to click.
 * unbind clears everything and throws if it is called a second time.
 */
package com.velritec.texttophoto.screen.folder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class MyPictureFragment_ViewBinding implements Unbinder {
  private MyPictureFragment target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View imBackView;

  @UiThread
  public MyPictureFragment_ViewBinding(final MyPictureFragment target, View source) {
    this.target = target;

    View view;
    target.rcvPicture = Utils.findRequiredViewAsType(source, R.id.rcv_my_picture, "field 'rcvPicture'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_back, "method 'click'");
    imBackView = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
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
    MyPictureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPicture = null;
    target.tvTitle = null;

    imBackView.setOnClickListener(null);
    imBackView = null;
  }
}
