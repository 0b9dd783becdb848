/*
 * A bitmap drawn through a matrix, with bounds kept as that matrix applied to a box at the origin.
 * setTransform and placeAt each build a fresh matrix and recompute bounds. draw and drawWithPaint
 * need one of them called first, since no constructor sets matrix.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class Sprite {
	protected float scaleX;
	protected float scaleY;
	protected Matrix matrix;
	protected RectF bounds = new RectF();
	protected Context context;
	public Bitmap bitmap;
	private BitmapFactory.Options options = new BitmapFactory.Options();
	
	public Sprite() {
		
	}
	
	public Sprite(Context context) {
		this.context = context;
	}

	public Sprite(Context context, int resourceId) {
		this.context = context;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		this.bitmap = BitmapFactory.decodeStream(this.context.getResources().openRawResource(resourceId), null, options);
	}
	
	public final RectF getBounds() {
		return bounds;
	}
	
	/**
	 * Scales about the origin, then translates in screen px: scale 2 and offset (10, 20) on a
	 * 50×30 bitmap give bounds (10, 20, 110, 80).
	 */
	public void setTransform(float scaleX, float scaleY, float translationX, float translationY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(translationX, translationY);
		bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(bounds);
	}
	
	/**
	 * Bounds use the given size, not the bitmap's: placeAt(40, 100, 60) gives bounds (40, 0, 140,
	 * 60).
	 */
	public final void placeAt(float x, int width, int height) {
		scaleX = 1;
		scaleY = 1;
		matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(x, 0);
		mapBounds(width, height);
	}
	
	protected final void mapBounds(int width, int height) {
		bounds.set(0, 0, width, height);
		matrix.mapRect(bounds);
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, null);
	}
  
  public final void drawWithPaint(Canvas canvas, Paint paint) {
    canvas.drawBitmap(this.bitmap, this.matrix, paint);
  }
  
  /**
   * Returns the live matrix; the next setTransform or placeAt replaces it with a new object, so
   * any held reference goes stale.
   */
  public final Matrix getMatrix() {
    return this.matrix;
  }
}
