/*
 * Plays a 25-frame one-shot effect centred on a point, one frame per draw call. Frames are decoded
 * in the constructor, and a header-only decode of the first frame supplies the size that
 * setPosition uses for centring. start rewinds to frame 0 and arms playback even in the middle of
 * a run, so each new start restarts the effect. After frame 24 has been drawn, draw paints nothing
 * until the next start.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.EffectListener;

import java.util.ArrayList;

public final class InputRightAnimation extends Effect
{

    private static final int[] inputRightFrames =
    { R.drawable.inputright_1, R.drawable.inputright_2, R.drawable.inputright_3,
            R.drawable.inputright_4, R.drawable.inputright_5,
            R.drawable.inputright_6, R.drawable.inputright_7,
            R.drawable.inputright_8, R.drawable.inputright_9,
            R.drawable.inputright_10, R.drawable.inputright_11,
            R.drawable.inputright_12, R.drawable.inputright_13,
            R.drawable.inputright_14, R.drawable.inputright_15,
            R.drawable.inputright_16, R.drawable.inputright_17,
            R.drawable.inputright_18, R.drawable.inputright_19,
            R.drawable.inputright_20, R.drawable.inputright_21,
            R.drawable.inputright_22, R.drawable.inputright_23,
            R.drawable.inputright_24, R.drawable.inputright_25 };

    private ArrayList<Bitmap> frames = new ArrayList<>();

    private Matrix matrix;

    private int frameIndex = 0;

    private boolean playing = false;

    /**
     * Shared with the size probe; loadFrame sets inJustDecodeBounds back to false before each
     * pixel decode.
     */
    private BitmapFactory.Options options = new BitmapFactory.Options();

    private Context context;

    private int frameWidth;

    private int frameHeight;

    private EffectListener target;

    public InputRightAnimation(Context context)
    {
        this.context = context;
        target = null;
        for (int i = 0; i < inputRightFrames.length; i++)
        {
            frames.add(loadFrame(inputRightFrames[i]));
        }

        // Reads only the first frame's header to get the size used for centring.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(this.context.getResources()
                .openRawResource(inputRightFrames[0]), null, options);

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
     * Unlike the click animation, this rewinds unconditionally, so a call mid-run starts over from
     * frame 0.
     */
    public final void start()
    {
        playing = true;
        frameIndex = 0;
    }

    public final void setPosition(float x, float y)
    {
        matrix = new Matrix();
        // Centres the frame on (x, y) using integer halves. With frameWidth 101 and x 300, the
        // left edge is at 300 − 50 = 250.
        matrix.postTranslate(x - frameWidth / 2, y - frameHeight / 2);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        if (playing)
        {
            Bitmap bitmap = frames.get(frameIndex);
            // Decodes a frame again if it is null or recycled, and stores it back.
            if (bitmap == null || bitmap.isRecycled())
            {
                bitmap = loadFrame(inputRightFrames[frameIndex]);
                frames.set(frameIndex, bitmap);
            }

            canvas.drawBitmap(bitmap, matrix, null);

            frameIndex++;
            // The last frame has been drawn on this call; playback ends here and the index is
            // rewound for the next start.
            if (frameIndex >= inputRightFrames.length)
            {
                frameIndex = 0;
                playing = false;
            }

        }

    }

}
