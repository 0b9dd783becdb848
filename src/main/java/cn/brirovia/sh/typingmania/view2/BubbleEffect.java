/*
 * One rising bubble. The shared bitmap gets a random scale and a random x, starting at the
 * container's bottom edge. Each draw moves it up 4 px, and at most every 30 ms it also steps
 * sideways by the next wobble value and refreshes rect. It reports itself to the listener on each
 * draw where rect.top is 0 or less.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.EffectListener;

import java.util.Random;
import java.util.UUID;

public final class BubbleEffect extends Effect {

  private Matrix matrix = new Matrix();
  private RectF rect = new RectF();
  private int index = 0;
  private long lastTime = 0;
  private EffectListener listener;

  /**
   * Decoded by the first instance and shared by all later ones.
   */
  private static Bitmap BITMAP;
  /**
   * Sideways px per timed step; the 12 values sum to 0, so the bubble sways without drifting.
   */
  private static final int[] angles = { -1, -2, -1, 1, 2, 1, 1, 2, 1, -1, -2, -1 };
  
  public BubbleEffect(Context context, int containerWidth, int containerHeight, EffectListener listener) {
    this.listener = listener;
    if (BubbleEffect.BITMAP == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
  		options.inPurgeable = true;
  		options.inInputShareable = true;
  		BubbleEffect.BITMAP = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.bubble_anim), null, options);
    }
    // nextFloat lies in [0, 1), so the size factor is in [0, 2); for example, 0.4 gives 0.8 of the
    // bitmap size.
    float scale = new Random(UUID.randomUUID().getMostSignificantBits()).nextFloat();
    this.matrix.postScale(scale * 2, scale * 2);
    Random random = new Random(UUID.randomUUID().getMostSignificantBits());
    float horizontalOffset = random.nextFloat() * (containerWidth - BubbleEffect.BITMAP.getWidth());
    this.matrix.postTranslate(horizontalOffset, containerHeight);
  }
  
  public final void draw(Canvas canvas) {
    canvas.drawBitmap(BubbleEffect.BITMAP, matrix, null);
    if (System.currentTimeMillis() - lastTime > 30L) {
      lastTime = System.currentTimeMillis();
      this.matrix.postTranslate(angles[this.index], -4);
      rect.set(0, 0, BubbleEffect.BITMAP.getWidth(), BubbleEffect.BITMAP.getHeight());
      this.matrix.mapRect(rect);
      ++this.index;
      if (this.index >= angles.length) {
        this.index = 0;
      }
    } else {
      this.matrix.postTranslate(0, -4);
    }
    // rect lags by the untimed 4 px moves since the last timed step; the first draw always takes a
    // timed step because lastTime starts at 0.
    if (this.rect.top <= 0) {
      listener.onEffectFinished(this);
    }
  }
}
