/*
 * Sets a view's visibility from animation callbacks, choosing the action by a mode fixed at
 * construction.
 */
package me.velnenia.sandbox.ui.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Mode 0 makes the view visible when the animation starts,
 * mode 1 makes it invisible when the animation ends.
 */
public class VisibilityAnimationListener implements Animation.AnimationListener {

    private int visibilityMode;

    private View targetView;

    public VisibilityAnimationListener(View targetView, int visibilityMode) {
        this.targetView = targetView;
        this.visibilityMode = visibilityMode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Compares against View.VISIBLE, whose value is 0, so mode 0 matches; any mode other than
        // 0 or 1 leaves the view untouched in both callbacks.
        if(visibilityMode == View.VISIBLE){
            this.targetView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(1 == this.visibilityMode){
            this.targetView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
