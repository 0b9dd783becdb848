/*
 * Draws a life bar made of three layers: the Sprite background, a foreground bar clipped from the
 * top, and a fever animation anchored to the bar's bottom. setTransform has to run before advance,
 * because it records the bar's top and height, which advance uses to compute targets. Each advance
 * hides another fifth of the bar, reports the steps left to the listener, fires onDone on the
 * fifth step and queues one fever run. draw then slides the clip top down by one pixel per call
 * toward the target.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ProgressListener;

public final class GameLifeView extends Sprite
{

    private Bitmap foreground;

    private Matrix foregroundMatrix;

    private RectF foregroundBounds = new RectF();

    private float barHeight;

    private float baseTop;

    /**
     * Whole-pixel target for foregroundBounds.top; draw closes the gap by one pixel per call.
     */
    private int targetTop;

    /**
     * Counts advance calls; onDone fires only when this equals exactly 5.
     */
    private int stepCount = 0;

    private ProgressListener listener;

    private FeverAnimation fever;

    private BitmapFactory.Options options = new BitmapFactory.Options();

    public GameLifeView(Context context, ProgressListener listener)
    {
        super(context, R.drawable.gamelife_background);

        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        foreground = BitmapFactory.decodeStream(context.getResources()
                .openRawResource(R.drawable.gamelife_foreground), null,
                options);

        this.listener = listener;

        fever = new FeverAnimation(context);
    }

    @Override
    public final void setTransform(float scaleX, float scaleY,
            float translationX, float translationY)
    {
        super.setTransform(scaleX, scaleY, translationX, translationY);

        foregroundMatrix = new Matrix();
        foregroundMatrix.postScale(scaleX, scaleY);
        // Bottom-aligns the foreground on the background. With a background 100 px tall, a
        // foreground 80 px tall, scaleY 1.5 and bounds.top 200, the bar's top is 20 × 1.5 + 200 =
        // 230.
        foregroundMatrix.postTranslate(translationX, (bitmap.getHeight() - foreground
                .getHeight())
                * scaleY + bounds.top);

        foregroundBounds.set(translationX, (bitmap.getHeight() - foreground.getHeight())
                * scaleY + bounds.top, translationX + foreground.getWidth()
                * scaleX, (bitmap.getHeight() - foreground.getHeight()) * scaleY
                + bounds.top + foreground.getHeight() * scaleY);

        // Full scaled bar height; advance hides it in fifths of this value.
        barHeight = foregroundBounds.height();

        baseTop = foregroundBounds.top;
        targetTop = (int) foregroundBounds.top;

        // Centres the fever frame horizontally over the background and sets its bottom on the
        // bar's bottom, both in scaled pixels.
        fever.setTransform(scaleX, scaleY, translationX + (bitmap.getWidth() - fever
                .getFrameWidth()) * scaleX / 2, foregroundBounds.bottom - fever.getFrameHeight() * scaleY);

    }

    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);

        // slide the clip top down one pixel per frame until it reaches the target
        if (foregroundBounds.top < targetTop) foregroundBounds.top++;

        if (foregroundMatrix != null)
        {
            // save and restore keep the clip to the bar, so the fever animation and any later
            // drawing are not cut off.
            canvas.save();
            canvas.clipRect(foregroundBounds);
            canvas.drawBitmap(foreground, foregroundMatrix, null);
            canvas.restore();
        }

        fever.draw(canvas);

    }

    public final void advance()
    {
        // With baseTop 230 and barHeight 120, the second call sets targetTop to 230 + 24 × 2 =
        // 278.
        this.stepCount++;
        // each step hides another fifth of the bar
        this.targetTop = (int) (baseTop + barHeight / 5 * stepCount);
        // Reports the steps left: 4 after the first call, 0 on the fifth.
        listener.onProgress(5 - stepCount);

        if (stepCount == 5)
        {
            listener.onDone();
        }

        // Every step, the fifth included, queues one more fever run.
        fever.play();
    }

}
