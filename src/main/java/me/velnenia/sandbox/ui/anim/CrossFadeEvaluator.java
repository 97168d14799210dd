/*
 * Drives the main screen's background through three colors, and swaps and fades two icons, as an
 * animator's fraction runs from 0 to 1. evaluate ignores its start and end values, stores the
 * fraction in progress and does all its work as side effects, returning null. Each color is held
 * in a one-pixel bitmap. A blend is made by drawing two of them with paint alphas onto a fresh
 * pixel and reading that pixel back. When the activity reports a warning, the background is simply
 * set to black.
 */
package me.velnenia.sandbox.ui.anim;

import android.animation.TypeEvaluator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;

public class CrossFadeEvaluator implements TypeEvaluator {

    private SafeMainActivity2 mainActivity;
    private View backgroundView;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private Canvas canvas;
    private Paint startPaint;
    private Paint midPaint;
    private Paint endPaint;

    private Bitmap startBitmap;
    private Bitmap midBitmap;
    private Bitmap endBitmap;

    private Resources resources;

    /**
     * Tracks which icon pair is showing. It becomes true once the first half sets icons 1 and 2,
     * and false again after the second half sets icons 2 and 3. It starts false, so a run that
     * begins at or above 0.5 keeps the current icons until the fraction drops below 0.5.
     */
    private boolean switched = false;

    /**
     * -1 until evaluate first runs, then the last fraction seen, including in warning mode.
     */
    private float progress = -1;

    public float getProgress() {
        return progress;
    }

    public CrossFadeEvaluator(SafeMainActivity2 mainActivity, View backgroundView, ImageView leftIcon, ImageView rightIcon) {
        this.mainActivity = mainActivity;
        this.backgroundView = backgroundView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        resources = MyApp.getInstance().getResources();

        canvas = new Canvas();

        startPaint = new Paint();
        midPaint = new Paint();
        endPaint = new Paint();

        startBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        startBitmap.setPixel(
                0, 0, resources.getColor(R.color.main_bg_start));

        midBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        midBitmap.setPixel(
                0, 0, resources.getColor(R.color.main_bg_middle));

        endBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        endBitmap.setPixel(
                0, 0, resources.getColor(R.color.main_bg_end));
    }

    @Override
    public Object evaluate(float fraction, Object startColors, Object endColors) {

        this.progress = fraction;

        if (mainActivity.isShowWarn()) {
            backgroundView.setBackgroundColor(Color.BLACK);
        } else {

            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

            canvas.setBitmap(bitmap);

            float alphaStart, alphaMid, alphaEnd;

            // The first half fades start into middle. At 0.25, alphaStart is (0.5-0.25)*510 =
            // 127.5 and alphaMid is 0.25*510 = 127.5, so each paint gets 127 and each icon an
            // alpha of 0.5.
            if (fraction < 0.5) {
                alphaStart = (float) ((0.5 - fraction) * 255 * 2);
                alphaMid = fraction * 255 * 2;

                startPaint.setAlpha((int) alphaStart);
                midPaint.setAlpha((int) alphaMid);

                canvas.drawBitmap(startBitmap, 0, 0, startPaint);
                canvas.drawBitmap(midBitmap, 0, 0, midPaint);

                if (!switched) {
                    switched = true;
                    leftIcon.setImageResource(R.drawable.main_icon_1);
                    rightIcon.setImageResource(R.drawable.main_icon_2);
                }

                leftIcon.setAlpha(alphaStart / 255);
                rightIcon.setAlpha(alphaMid / 255);
            } else {
                // The second half fades middle into end. A fraction of exactly 0.5 lands here,
                // with middle at 255 and end at 0, which matches where the first half ends.
                alphaMid = (1 - fraction) * 255 * 2;
                alphaEnd = (float) ((fraction - 0.5) * 255 * 2);

                midPaint.setAlpha((int) alphaMid);
                endPaint.setAlpha((int) alphaEnd);

                canvas.drawBitmap(midBitmap, 0, 0, midPaint);
                canvas.drawBitmap(endBitmap, 0, 0, endPaint);

                if (switched) {
                    switched = false;
                    leftIcon.setImageResource(R.drawable.main_icon_2);
                    rightIcon.setImageResource(R.drawable.main_icon_3);
                }

                leftIcon.setAlpha(alphaMid / 255);
                rightIcon.setAlpha(alphaEnd / 255);
            }

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            // The bitmap is new on each call, so the blend starts from transparent; it is read
            // once and then recycled.
            int backgroundColor = bitmap.getPixel(0, 0);
            bitmap.recycle();

            backgroundView.setBackgroundColor(backgroundColor);
        }

        return null;
    }
}
