/*
 * Loops three hand frames without end at a given screen position. Frames are decoded in the
 * constructor, then a header-only decode of the first frame supplies getFrameWidth. playing starts
 * true and no method here clears it, so each draw paints the current frame and steps to the next,
 * in the order 0, 1, 2, 0, one frame per call.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import cn.brirovia.sh.typingmania.R;

import java.util.ArrayList;

public final class HandAnimation extends Effect
{

    private static final int[] handFrames =
    { R.drawable.hand_1, R.drawable.hand_2, R.drawable.hand_3 };

    private ArrayList<Bitmap> frames = new ArrayList<>();

    private Matrix matrix;

    private int frameIndex = 0;

    /**
     * Shared with the size probe; loadFrame resets inJustDecodeBounds to false so that reloads
     * decode pixels.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private Context context;

    private boolean playing = true;

    private int frameWidth;

    private int frameHeight;

    public HandAnimation(Context context)
    {
        this.context = context;

        for (int i = 0; i < handFrames.length; i++)
        {
            frames.add(loadFrame(handFrames[i]));
        }

        // Header-only decode of the first frame, which gives its pixel size without allocating a
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(this.context.getResources()
                .openRawResource(handFrames[0]), null, options);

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

    public final int getFrameWidth()
    {
        return frameWidth;
    }

    /**
     * Translation only, so frames draw at their decoded size with their top-left corner at (x, y).
     */
    public final void setPosition(float x, float y)
    {
        matrix = new Matrix();
        matrix.postTranslate(x, y);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        if (playing)
        {
            Bitmap bitmap = frames.get(frameIndex);
            // Decodes a frame again if it is null or recycled, and caches the result.
            if (bitmap == null || bitmap.isRecycled())
            {
                bitmap = loadFrame(handFrames[frameIndex]);
                frames.set(frameIndex, bitmap);
            }

            canvas.drawBitmap(bitmap, matrix, null);

            // No timer: the frame changes on every draw call.
            frameIndex++;
            if (frameIndex >= handFrames.length)
            {
                frameIndex = 0;
            }
        }

    }

}
