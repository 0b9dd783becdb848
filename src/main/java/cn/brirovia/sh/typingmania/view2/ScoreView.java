/*
 * Shows a score bar. A label and the score, drawn as digit bitmaps, are painted into an offscreen
 * buffer, which draw places with the sprite's matrix. setTransform must run before draw because it
 * creates the buffer and the text positions. addScore and deductScore change the total, and a
 * deduction clamps at zero. markDoubled starts a pulse: the buffer is drawn through a copy of the
 * matrix, rescaled at most once every 25 ms and clipped to the bounds, and afterwards drawing
 * returns to the plain matrix.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import cn.brirovia.sh.typingmania.R;

public final class ScoreView extends Sprite
{

    private int score = 0;

    private Paint paint = new Paint();

    private String label;

    private int textX;

    private int textY;

    private Bitmap buffer;

    private Canvas bufferCanvas;

    private int scoreX;

    private float labelWidth;

    /**
     * Pulse steps: six at ×1.1, then six at ×0.9. The peak is 1.1⁶ ≈ 1.77, and the last step
     * leaves (1.1 × 0.9)⁶ ≈ 0.94 of the start size before draw switches back to the unscaled
     * matrix.
     */
    private float[] scales =
    { 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f };

    private Matrix shakeMatrix = new Matrix();

    private int scaleIndex = 0;

    private boolean shaking = false;

    /**
     * Time of the last pulse step; markDoubled seeds it.
     */
    private long lastShakeTime = 0;

    private WordPicker wordPicker;

    /**
     * Running x position while digits are laid out; only draw uses it.
     */
    private int digitX;

    public ScoreView(Context context, WordPicker picker)
    {
        super(context, R.drawable.game_score_bar);
        this.wordPicker = picker;
        label = context.getResources().getText(R.string.view_game_score)
                .toString();
        // Size in pixels. labelWidth is measured at this size, so a later size change needs a new
        // measurement.
        paint.setTextSize(25);
        paint.setColor(context.getResources().getColor(
                R.color.game_view_score_text));
        paint.setAntiAlias(true);
        labelWidth = paint.measureText(label);
    }

    @Override
    public final void setTransform(float scaleX, float scaleY,
            float translationX, float translationY)
    {
        super.setTransform(scaleX, scaleY, translationX, translationY);

        // The label is drawn into the buffer, which the matrix then places on the screen.
        textX = 50;
        // At density 2 or more, the baseline sits one full font height below the buffer top.
        // Otherwise the text is centred vertically: with height 60, textHeight 30 and
        // metrics.bottom 7, textY is 60 − 15 − 7 = 38.
        float density = context.getResources().getDisplayMetrics().density;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;
        if (density >= 2.0f)
        {
            textY = (int) textHeight;
        }
        else
        {
            textY = (int) (bounds.height() - (bounds.height() - textHeight) / 2.0f - metrics.bottom);
        }

        // Score digits start 5 px after the end of the label.
        scoreX = (int) (textX + labelWidth + 5);

        // A new buffer the size of bounds is created on each call, together with its canvas.
        buffer = Bitmap.createBitmap((int) bounds.width(),
                (int) bounds.height(), Bitmap.Config.ARGB_4444);
        bufferCanvas = new Canvas(buffer);
    }

    public final void addScore(int scoreToGet)
    {
        this.score += scoreToGet;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);

        // Clears to transparent on every draw, so digits from a longer previous score do not
        // remain.
        bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        bufferCanvas.drawText(label, textX, textY, paint);

        String scoreStr = String.valueOf(score);
        digitX = scoreX;
        for (int i = 0; i < scoreStr.length(); i++)
        {
            // Each digit is fetched by its one-character string, drawn at the top of the buffer,
            // and followed by that digit's own width.
            bufferCanvas.drawBitmap(wordPicker.getDigitBitmap(String.valueOf(scoreStr.charAt(i))),
                    digitX, 0, null);
            digitX += wordPicker.getDigitWidth(String.valueOf(scoreStr.charAt(i)));
        }

        if (shaking)
        {
            canvas.save();
            canvas.clipRect(bounds);
            canvas.drawBitmap(buffer, shakeMatrix, null);
            canvas.restore();

            // A step comes only after more than 25 ms. Scaling is about the point (0,
            // bounds.centerY()), in the matrix's output space.
            if (System.currentTimeMillis() - lastShakeTime > 25)
            {
                lastShakeTime = System.currentTimeMillis();
                shakeMatrix.postScale(scales[scaleIndex], scales[scaleIndex],
                        0, bounds.centerY());

                scaleIndex++;
                // After all 12 steps the pulse ends and draw goes back to the plain matrix.
                if (scaleIndex >= scales.length)
                {
                    scaleIndex = 0;
                    shaking = false;
                }
            }
        }
        else
        {
            canvas.drawBitmap(buffer, matrix, null);
        }
    }

    public final void deductScore(int scoreToGet)
    {
        score -= scoreToGet;
        // Clamps at zero: a score of 30 with a deduction of 50 becomes 0.
        if (score < 0)
        {
            score = 0;
        }
    }

    public final int getScore()
    {
        return score;
    }

    public final void markDoubled()
    {
        // Ignored while a pulse runs. A new pulse copies the current matrix, so every pulse starts
        // from the resting placement.
        if (!shaking)
        {
            lastShakeTime = System.currentTimeMillis();
            shaking = true;
            scaleIndex = 0;
            shakeMatrix.set(matrix);
        }
    }
}
