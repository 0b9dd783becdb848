package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A bitmap with a transform matrix. bounds holds the mapped rectangle after setTransform or
 * placeAt.
 */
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
		// RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, but it has no alpha
		// channel.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		this.bitmap = BitmapFactory.decodeStream(this.context.getResources().openRawResource(resourceId), null, options);
	}
	
	public final RectF getBounds() {
		return bounds;
	}
	
	@SuppressWarnings("UnnecessaryLocalVariable")
	public void setTransform(float scaleXInPercent, float scaleYInPercent, float horizontalTransition, float verticalTransition) {
		scaleX = scaleXInPercent;
		scaleY = scaleYInPercent;
		matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(horizontalTransition, verticalTransition);
		// bitmap must already be loaded, because its size defines the bounds.
		bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(bounds);
	}
	
	@SuppressWarnings("UnnecessaryLocalVariable")
	public final void placeAt(float horizontalTransition, int x, int y) {
		scaleX = 1;
		scaleY = 1;
		matrix = new Matrix();
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(horizontalTransition, 0);
		mapBounds(x, y);
	}
	
	protected final void mapBounds(int x, int y) {
		bounds.set(0, 0, x, y);
		matrix.mapRect(bounds);
	}
	
	@SuppressWarnings("UnnecessaryLocalVariable")
	public void draw(Canvas canvas) {
		Matrix scaleMatrix = matrix;
		canvas.drawBitmap(bitmap, scaleMatrix, null);
	}
  
  public final void drawWithPaint(Canvas canvas, Paint paint) {
    canvas.drawBitmap(this.bitmap, this.matrix, paint);
  }
  
  public final Matrix getMatrix() {
    return this.matrix;
  }
}
