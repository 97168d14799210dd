/*
 * Drives a three-stop background colour fade from an animator's fraction. For each frame it draws
 * single-pixel bitmaps of the start, middle and end colours, with alpha weights, onto a fresh
 * one-pixel bitmap. It then reads the blended colour back and applies it to the background view.
 * Two icon views cross-fade in step with the colours, and their images are swapped when the
 * fraction crosses one half, tracked by a flag kept between frames.
 */
package me.velnenia.sandbox.ui.animation;

import android.animation.TypeEvaluator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import me.velnenia.sandbox.R;
import me.velnenia.sandbox.MyApp;
import me.velnenia.sandbox.ui.activity.SafeMainActivity2;

public class FadeColorEvaluator implements TypeEvaluator {
    /**
     * Holds the last fraction given to evaluate, read through getProgress; stays -1 until the
     * first call.
     */
    private float progress = -1;
    /**
     * True after the first-half icon pair was loaded and false after the second-half pair, so each
     * pair's images are set once per crossing rather than on every frame.
     */
    private boolean imagesSwapped = false;

    public float getProgress() {
        return progress;
    }

    public FadeColorEvaluator(SafeMainActivity2 activity, View background,
                              ImageView leftImage, ImageView rightImage) {
        this.activity = activity;
        this.background = background;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        resources = MyApp.getContext().getResources();
        canvas = new Canvas();
        paintStart = new Paint();
        paintMiddle = new Paint();
        paintEnd = new Paint();
        // Each stop colour lives in its own one-pixel bitmap so it can be drawn with a paint's
        // alpha and composited on the canvas.
        bitmapStart = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmapStart.setPixel(0, 0, resources.getColor(R.color.main_bg_start));
        bitmapMiddle = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmapMiddle.setPixel(0, 0, resources.getColor(R.color.main_bg_middle));
        bitmapEnd = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmapEnd.setPixel(0, 0, resources.getColor(R.color.main_bg_end));

    }

    private SafeMainActivity2 activity;
    private View background;
    private ImageView leftImage;
    private ImageView rightImage;

    private Resources resources;
    private Canvas canvas;
    private Paint paintStart;
    private Paint paintMiddle;
    private Paint paintEnd;
    private Bitmap bitmapStart;
    private Bitmap bitmapMiddle;
    private Bitmap bitmapEnd;

    @Override
    public Object evaluate(float v, Object o, Object o2) {
        this.progress = v;

        // While the activity reports a warning, the background is held black and no blending or
        // icon change happens, though progress is still recorded.
        if (activity.isShowWarn()) {
            background.setBackgroundColor(Color.BLACK);
            return null;
        }

        // Blend the colours into a single pixel and read back the result
        Bitmap bitmapBlend = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A new bitmap per frame starts fully transparent, so only the two colours drawn below
        // contribute; it is recycled once its pixel is read.
        canvas.setBitmap(bitmapBlend);

        float startAlpha;
        float endAlpha;
        float middleAlpha;

        // Below one half the start colour fades out as the middle fades in; e.g. v = 0.25 gives
        // start and middle alpha 127.5, cast to 127 on each paint, and both icons at alpha 0.5. At
        // v = 0.5 the else branch runs with middle 255 and end 0.
        if (v < 0.5) {
            startAlpha = (float) ((0.5 - v) * 255 * 2);
            middleAlpha = (float) (v * 255 * 2);
            endAlpha = 0;

            paintStart.setAlpha((int) startAlpha);
            paintMiddle.setAlpha((int) middleAlpha);

            canvas.drawBitmap(bitmapStart, 0, 0, paintStart);
            canvas.drawBitmap(bitmapMiddle, 0, 0, paintMiddle);

            // The flag starts false, so the first first-half frame always loads this pair.
            if (!imagesSwapped) {
                imagesSwapped = true;
                leftImage.setImageResource(R.drawable.main_icon_0);
                rightImage.setImageResource(R.drawable.main_icon_1);
            }

            leftImage.setAlpha(startAlpha / 255);
            rightImage.setAlpha(middleAlpha / 255);
        } else {
            // Mirror of the first half: v = 0.75 gives middle and end alpha 127.5, and v = 1 gives
            // end 255 with middle 0.
            endAlpha = (float) ((v - 0.5) * 255 * 2);
            middleAlpha = (float) ((1 - v) * 255 * 2);
            startAlpha = 0;

            paintMiddle.setAlpha((int) middleAlpha);
            paintEnd.setAlpha((int) endAlpha);

            canvas.drawBitmap(bitmapMiddle, 0, 0, paintMiddle);
            canvas.drawBitmap(bitmapEnd, 0, 0, paintEnd);

            // Runs only after a first-half pair was loaded, so an animation starting above one
            // half keeps the current icons until a first-half frame occurs.
            if (imagesSwapped) {
                imagesSwapped = false;
                leftImage.setImageResource(R.drawable.main_icon_1);
                rightImage.setImageResource(R.drawable.main_icon_2);
            }

            leftImage.setAlpha(middleAlpha / 255);
            rightImage.setAlpha(endAlpha / 255);
        }

        Log.w("wrapper", v + " " + startAlpha + " " + middleAlpha + " " + endAlpha);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        // The pixel must be read before recycling, since a recycled bitmap can no longer be read.
        int color = bitmapBlend.getPixel(0, 0);
        bitmapBlend.recycle();

        background.setBackgroundColor(color);

        return null;
    }
}
