/*
 * Plays a one-shot, 27-frame click animation onto a caller's canvas. The constructor decodes every
 * frame up front, then reads the first frame's header so that getFrameWidth and getFrameHeight can
 * report its size. start arms playback. Each later draw paints the current frame through the
 * matrix from the latest setTransform, and moves to the next frame once more than 40 ms have
 * passed since the last change. After the last frame it rewinds to frame 0 and stays idle until
 * start is called again.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import cn.brirovia.sh.typingmania.R;

import java.util.ArrayList;

public final class ButtonClickAnimation
{

    /**
     * Resource ids in play order. The array length bounds frameIndex and sets the run length: 27
     * frames held for at least 41 ms each take about 1.1 s or more, because a frame changes only
     * when draw is called.
     */
    private static final int[] clickFrames =
    { R.drawable.btn_click_1, R.drawable.btn_click_2, R.drawable.btn_click_3,
            R.drawable.btn_click_4, R.drawable.btn_click_5,
            R.drawable.btn_click_6, R.drawable.btn_click_7,
            R.drawable.btn_click_8, R.drawable.btn_click_9,
            R.drawable.btn_click_10, R.drawable.btn_click_11,
            R.drawable.btn_click_12, R.drawable.btn_click_13,
            R.drawable.btn_click_14, R.drawable.btn_click_15,
            R.drawable.btn_click_16, R.drawable.btn_click_17,
            R.drawable.btn_click_18, R.drawable.btn_click_19,
            R.drawable.btn_click_20, R.drawable.btn_click_21,
            R.drawable.btn_click_22, R.drawable.btn_click_23,
            R.drawable.btn_click_24, R.drawable.btn_click_25,
            R.drawable.btn_click_26, R.drawable.btn_click_27, };

    /**
     * Decoded frames at the same indexes as clickFrames; draw replaces an entry that is null or
     * recycled.
     */
    private ArrayList<Bitmap> frames = new ArrayList<>();

    private Matrix matrix;

    private int frameIndex = 0;

    private boolean playing = false;

    /**
     * Shared by loadFrame and the size probe in the constructor; loadFrame resets
     * inJustDecodeBounds to false on every call, so it decodes pixels even after the probe has set
     * the flag to true.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private Context context;

    private int frameWidth;

    private int frameHeight;

    /**
     * Time of the last frame change; start seeds it so that the first frame is held for the full
     * interval.
     */
    private long lastFrameTime = 0;

    public ButtonClickAnimation(Context context)
    {
        this.context = context;

        for (int i = 0; i < clickFrames.length; i++)
        {
            frames.add(loadFrame(clickFrames[i]));
        }

        // Header-only decode: outWidth and outHeight give the first frame's pixel size without
        // allocating another bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(this.context.getResources()
                .openRawResource(clickFrames[0]), null, options);

        frameWidth = options.outWidth;
        frameHeight = options.outHeight;

    }

    private Bitmap loadFrame(int frameId)
    {
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeStream(this.context.getResources()
                .openRawResource(frameId), null, options);
        return bitmap;
    }

    public final void start()
    {
        // A start call during playback does nothing, so a repeated tap neither rewinds the
        // sequence nor resets its timer.
        if (!playing)
        {
            lastFrameTime = System.currentTimeMillis();
            playing = true;
        }

    }

    public final void setTransform(float sx, float sy, float tx, float ty)
    {
        // Each call builds a fresh matrix, scaling first and then translating. With sx 2 and tx
        // 10, frame x 5 lands at screen x 20.
        matrix = new Matrix();
        matrix.postScale(sx, sy);
        matrix.postTranslate(tx, ty);
    }

    public final void draw(Canvas canvas)
    {
        if (playing)
        {
            Bitmap bitmap = frames.get(frameIndex);
            // Decodes the frame again if the first decode gave null or the bitmap has since been
            // recycled, and stores it back for later passes.
            if (bitmap == null || bitmap.isRecycled())
            {
                bitmap = loadFrame(clickFrames[frameIndex]);
                frames.set(frameIndex, bitmap);
            }

            canvas.drawBitmap(bitmap, matrix, null);

            // advance at most one frame every 40 ms
            if (System.currentTimeMillis() - lastFrameTime > 40)
            {
                lastFrameTime = System.currentTimeMillis();
                frameIndex++;
                // The last frame has already been drawn on this call; wrapping only rewinds the
                // index and clears playing.
                if (frameIndex >= clickFrames.length)
                {
                    frameIndex = 0;
                    playing = false;
                }
            }

        }

    }

    public final int getFrameWidth()
    {
        return frameWidth;
    }

    public final int getFrameHeight()
    {
        return frameHeight;
    }

}
