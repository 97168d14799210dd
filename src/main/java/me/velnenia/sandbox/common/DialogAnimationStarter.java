/*
 * Dialog show listener that plays a given animation on an image view each time the dialog appears.
 */
package me.velnenia.sandbox.common;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.widget.ImageView;

final class DialogAnimationStarter implements DialogInterface.OnShowListener {
    final Animation animation;
    final ImageView imageView;


    DialogAnimationStarter(ImageView imageView, Animation animation) {
        this.imageView = imageView;
        this.animation = animation;
    }


    @Override
    public void onShow(DialogInterface dialog) {
        // Clearing first makes a repeated show restart the animation from its beginning.
        imageView.clearAnimation();
        imageView.startAnimation(animation);
    }
}
