/*
 * Connects four HomeScreenFragment views to its click method. The constructor looks up each
 * required view by id, keeps the view and gives it a debouncing listener that forwards the clicked
 * view. unbind reverses this by dropping the target and detaching every listener.
 */
package com.velritec.texttophoto.screen;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class HomeScreenFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null marks the bindings as cleared.
     */
    private HomeScreenFragment target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View view2131361982;

    private View view2131361983;

    private View view2131361984;

    private View view2131362035;

    @UiThread
    public HomeScreenFragment_ViewBinding(final HomeScreenFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the binding in the error raised when the id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.lo_library, "method 'click'");
        view2131361982 = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_my_picture, "method 'click'");
        view2131361983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lo_template, "method 'click'");
        view2131361984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
         view=Utils.findRequiredView(source,R.id.ImageViewPurchase,"method 'click'");
        view2131362035=view;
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
        // A second unbind fails fast instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131361982.setOnClickListener(null);
        view2131361982 = null;
        view2131361983.setOnClickListener(null);
        view2131361983 = null;
        view2131361984.setOnClickListener(null);
        view2131361984 = null;
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
    }
}
