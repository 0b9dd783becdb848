/*
 * Plays a 40-frame fever animation, one full run for each play call, queued. Frames are decoded in
 * the constructor, followed by a header-only decode of the first frame for getFrameWidth and
 * getFrameHeight. While runs are pending, each draw paints one frame through the latest
 * setTransform matrix and advances by one. Speed therefore follows the caller's draw rate rather
 * than a clock. Wrapping past the last frame finishes one run, and the next queued run starts at
 * frame 0 on the following draw.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import cn.brirovia.sh.typingmania.R;

import java.util.ArrayList;

public final class FeverAnimation
{

    private static final int[] frameIds =
    { R.drawable.fever_1, R.drawable.fever_2, R.drawable.fever_3,
            R.drawable.fever_4, R.drawable.fever_5, R.drawable.fever_6,
            R.drawable.fever_7, R.drawable.fever_8, R.drawable.fever_9,
            R.drawable.fever_10, R.drawable.fever_11, R.drawable.fever_12,
            R.drawable.fever_13, R.drawable.fever_14, R.drawable.fever_15,
            R.drawable.fever_16, R.drawable.fever_17, R.drawable.fever_18,
            R.drawable.fever_19, R.drawable.fever_20, R.drawable.fever_21,
            R.drawable.fever_22, R.drawable.fever_23, R.drawable.fever_24,
            R.drawable.fever_25, R.drawable.fever_26, R.drawable.fever_27,
            R.drawable.fever_28, R.drawable.fever_29, R.drawable.fever_30,
            R.drawable.fever_31, R.drawable.fever_32, R.drawable.fever_33,
            R.drawable.fever_34, R.drawable.fever_35, R.drawable.fever_36,
            R.drawable.fever_37, R.drawable.fever_38, R.drawable.fever_39,
            R.drawable.fever_40 };

    private ArrayList<Bitmap> frames = new ArrayList<>();

    private Matrix matrix;

    private int frameIndex = 0;

    private int frameWidth;

    private int frameHeight;

    /**
     * Runs still to play: play adds one and each wrap in draw removes one. Three quick play calls
     * give three back-to-back runs, 120 draws in all.
     */
    private int pendingPlays = 0;

    /**
     * Shared with the size probe; loadFrame sets inJustDecodeBounds back to false so that later
     * reloads decode pixels.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private Context context;

    public FeverAnimation(Context context)
    {
        this.context = context;

        for (int i = 0; i < frameIds.length; i++)
        {
            frames.add(loadFrame(frameIds[i]));
        }

        // Reads only the header of the first frame to get its pixel size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(this.context.getResources()
                .openRawResource(frameIds[0]), null, options);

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

    /**
     * Nothing caps the queue, and a call during a run does not restart it; it adds another run
     * after the current one.
     */
    public final void play()
    {
        pendingPlays++;
    }

    public final void setTransform(float scaleX, float scaleY,
            float translationX, float translationY)
    {
        // Scale is applied first, then translation in screen pixels, on a fresh matrix each call.
        matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(translationX, translationY);
    }

    public final void draw(Canvas canvas)
    {
        if (pendingPlays > 0)
        {
            Bitmap bitmap = frames.get(frameIndex);
            // Reloads a frame that failed to decode or was recycled, and caches it again.
            if (bitmap == null || bitmap.isRecycled())
            {
                bitmap = loadFrame(frameIds[frameIndex]);
                frames.set(frameIndex, bitmap);
            }

            canvas.drawBitmap(bitmap, matrix, null);

            // Advances on every draw with no time check, unlike the click animation.
            frameIndex++;
            if (frameIndex >= frameIds.length)
            {
                frameIndex = 0;
                pendingPlays--;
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
