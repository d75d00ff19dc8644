// Small replacement for ViewAnimator: a builder of one view's translationY animation, run by an ObjectAnimator.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class ViewAnimator {
    public interface Stop {
        void onStop();
    }

    private final ObjectAnimator animator = new ObjectAnimator();

    private ViewAnimator(View view) {
        animator.setTarget(view);
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /**
     * This stub builds only a translationY animation of one view, while the ViewAnimator library
     * offers many properties, several views and chained animations.
     */
    public ViewAnimator translationY(float... values) {
        animator.setProperty(View.TRANSLATION_Y);
        animator.setFloatValues(values);
        return this;
    }

    public ViewAnimator interpolator(Interpolator interpolator) {
        animator.setInterpolator(interpolator);
        return this;
    }

    public ViewAnimator duration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public ViewAnimator onStop(Stop stop) {
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                stop.onStop();
            }
        });
        return this;
    }

    public void start() {
        animator.start();
    }
}
