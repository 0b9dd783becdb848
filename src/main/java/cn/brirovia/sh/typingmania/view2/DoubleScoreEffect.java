/*
 * Zooms the double-score bitmap around a centre point. start places it at 10% size centred on
 * origin. Each draw then paints it and, at most every 25 ms, scales it about origin by the next
 * table factor, until the table ends and the effect goes inactive.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;

import cn.brirovia.sh.typingmania.R;

public final class DoubleScoreEffect extends Effect {

  private Matrix matrix = new Matrix();
  private int index = 0;
  private long lastTime = 0;
  private Point origin = new Point();
  private boolean active = false;

  private static Bitmap BITMAP;
  /**
   * 12 steps of 1.1 then 13 of 1.2: 0.1 × 1.1^12 × 1.2^13 ≈ 0.1 × 3.14 × 10.70 ≈ 3.36 times the
   * bitmap size at the end.
   */
  private static final float[] scales = {1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f, 1.2f };
  
  public DoubleScoreEffect(Context context) {
    if (DoubleScoreEffect.BITMAP == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = false;
      options.inPreferredConfig = Bitmap.Config.RGB_565;
  		options.inPurgeable = true;
  		options.inInputShareable = true;
  		DoubleScoreEffect.BITMAP = BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.doublescore_anim), null, options);
    }
  }
  
  /**
   * Ignored while active. It rebuilds the matrix from origin, so setCenter must run first for the
   * zoom to be centred.
   */
  public final void start() {
	if (!active) {
      matrix.reset();
	  matrix.postTranslate(origin.x - BITMAP.getWidth() / 2, origin.y - BITMAP.getHeight() / 2);
      matrix.postScale(.1f, .1f, origin.x, origin.y);
	  this.active = true;
	}
  }
  
  /**
   * The next start() replaces the matrix translation made here; only origin carries over.
   */
  public final void setCenter(int containerWidth, int containerHeight) {
	origin.set(containerWidth / 2, containerHeight / 2);
    matrix.postTranslate((containerWidth - BITMAP.getWidth()) / 2, (containerHeight - BITMAP.getHeight()) / 2);
  }
  
  public final void draw(Canvas canvas) {
    if (this.active) {
	    canvas.drawBitmap(BITMAP, matrix, null);
	    if (System.currentTimeMillis() - lastTime > 25L) {
	      lastTime = System.currentTimeMillis();
	      this.matrix.postScale(scales[this.index], scales[this.index], origin.x, origin.y);
	      ++this.index;
	      if (this.index >= scales.length) {
	        this.index = 0;
	        this.active = false;
	      }
	    }
    }
  }
}
