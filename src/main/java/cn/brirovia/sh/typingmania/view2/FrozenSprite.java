package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * FrozenSprite draws its image in color while its count is positive and
 * grayed out otherwise, with an effect drawn behind it.
 * 
 * 
 */

public final class FrozenSprite extends Sprite {
    private Paint paint;
    private ColorMatrix colorMatrix;
    private int freezeCount;
    private ButtonClickAnimation effect;

    public FrozenSprite(final Context context, final int imageId) {
        super(context, imageId);
        paint = new Paint();
        colorMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel gray. This paint is used only while the count is zero.
        colorMatrix.setSaturation(0F);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        effect = new ButtonClickAnimation(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * cn.brirovia.sh.typingmania.view2.Sprite#setTransform(float, float, float,
     * float)
     */
    @Override
    public void setTransform(final float scaleX, final float scaleY,
            final float x, final float y) {
        super.setTransform(scaleX, scaleY, x, y);
        // Centers the effect frame over the sprite image by offsetting half the size difference,
        // scaled. For example, a 100-pixel frame over a 60-pixel image at scale 2 starts 40 pixels
        // left of the sprite.
        effect.setTransform(scaleX, scaleY, bounds.left
                - ((effect.getFrameWidth() - this.bitmap.getWidth()) / 2)
                * scaleX, bounds.top
                - ((effect.getFrameHeight() - this.bitmap.getHeight()) / 2)
                * scaleY);
    }

    @Override
    public void draw(final Canvas canvas) {
        // The effect is drawn first so the sprite appears on top of it.
        effect.draw(canvas);
        if (freezeCount > 0)
            super.draw(canvas);
        else
            super.drawWithPaint(canvas, this.paint);
    }

    /**
     * Increases the count of this sprite.
     */
    public void increase() {
        freezeCount++;
    }

    /**
     * Decreases the count of this sprite, not below zero.
     */
    public void decrease() {
        if (freezeCount > 0)
            freezeCount--;
    }

    /**
     * @return freeze count of this sprite
     */
    public int getCount() {
        return freezeCount;
    }

    /**
     * Starts effect.
     */
    public void playUseAnimation() {
        effect.start();
    }
}
