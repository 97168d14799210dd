/*
 * Sets a view's visibility around a view animation: mode 0 makes it visible when the animation
 * starts, mode 1 makes it invisible when it ends, and any other mode changes nothing.
 */
package me.velnenia.sandbox.ui.anim;

import android.view.View;
import android.view.animation.Animation;

public class VisibilityAnimationListener implements Animation.AnimationListener {
    private View target;
    private int visibilityMode;

    public VisibilityAnimationListener(View view, int mode) {
        this.target = view;
        this.visibilityMode = mode;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (1 == this.visibilityMode) {
            this.target.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.visibilityMode == 0) {
            this.target.setVisibility(View.VISIBLE);
        }
    }
}
