/*
 * Connects DialogSave to its layout. It looks up the five option views and two buttons under a
 * root view, stores the options in the dialog's fields, and attaches click listeners. Option taps
 * go to selectSave and button taps go to onclick. Each view is also kept in a field of its own so
 * unbind can detach its listener and drop the reference later. Binding must finish before any
 * click, since the handlers read the dialog fields it sets.
 */
package com.velritec.texttophoto.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.spacifi.photocaption.R;

public class DialogSave_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it and treats null as a sign that a second call was
     * made.
     */
    private DialogSave target;

    private View autoView;
    private View sdView;
    private View hdView;
    private View hqView;
    private View fullHdView;
    private View cancelView;
    private View okView;

    @UiThread
    public DialogSave_ViewBinding(DialogSave target) {
        // Uses the dialog window's decor view as the root, so the layout must already be set on
        // the dialog.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogSave_ViewBinding(final DialogSave target, View view) {
        this.target = target;

        View view1;
        // findRequiredView raises an error carrying this description when the id is absent from
        // the layout, and castView does the same when the view is not a TextView.
        view1 = Utils.findRequiredView(view, R.id.tv_auto, "field 'tvAuto' and method 'selectSave'");
        target.tvAuto = Utils.castView(view1, R.id.tv_auto, "field 'tvAuto'", TextView.class);
        autoView = view1;
        // The debouncing listener drops a click that arrives before a previous one has been
        // handled, which keeps a double tap from running the handler twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSave(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_sd, "field 'tvSD' and method 'selectSave'");
        target.tvSD = Utils.castView(view1, R.id.tv_sd, "field 'tvSD'", TextView.class);
        sdView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSave(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_hd, "field 'tvHD' and method 'selectSave'");
        target.tvHD = Utils.castView(view1, R.id.tv_hd, "field 'tvHD'", TextView.class);
        hdView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSave(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_hq, "field 'tvHQ' and method 'selectSave'");
        target.tvHQ = Utils.castView(view1, R.id.tv_hq, "field 'tvHQ'", TextView.class);
        hqView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSave(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_full_hd, "field 'tvFullHD' and method 'selectSave'");
        target.tvFullHD = Utils.castView(view1, R.id.tv_full_hd, "field 'tvFullHD'", TextView.class);
        fullHdView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.selectSave(clicked);
            }
        });
        // The buttons get no dialog field, only a listener, because onclick reads nothing but the
        // clicked view's id.
        view1 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onclick'");
        cancelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.btn_ok, "method 'onclick'");
        okView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogSave target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of on the views that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tvAuto = null;
        target.tvSD = null;
        target.tvHD = null;
        target.tvHQ = null;
        target.tvFullHD = null;

        // Removing the listeners stops late clicks from calling into a dialog whose fields are now
        // null.
        autoView.setOnClickListener(null);
        autoView = null;
        sdView.setOnClickListener(null);
        sdView = null;
        hdView.setOnClickListener(null);
        hdView = null;
        hqView.setOnClickListener(null);
        hqView = null;
        fullHdView.setOnClickListener(null);
        fullHdView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
