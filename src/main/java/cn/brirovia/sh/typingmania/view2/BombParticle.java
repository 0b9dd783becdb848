/*
 * State of one explosion for BombEffect: matrix centres the bomb frame on (centerX, centerY) and
 * scales it about that point, rect holds the frame's bounds under that matrix, frameIndex and
 * lastTime drive the frame timing, and matrices holds the crush-piece transforms.
 */
package cn.brirovia.sh.typingmania.view2;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class BombParticle {
	public int frameIndex;
	public int crushFrameIndex;
	public RectF rect;
	public long lastTime;
	public Matrix[] matrices;
	public Matrix matrix;
	
	public BombParticle(float x, float y, float scaleX, float scaleY, float centerX, float centerY, float width, float height, Matrix shrinkMatrix) {
		frameIndex = 0;
		crushFrameIndex = 0;
		rect = new RectF();
		
		// Each piece copies shrinkMatrix and rotates a further 24° about the centre, so 15 × 24°
		// covers 360°.
		matrices = new Matrix[15];
		matrix = new Matrix();
		matrix.postTranslate(x, y);
		matrix.postScale(scaleX, scaleY, centerX, centerY);
		for (int i = 0; i < matrices.length; ++i) {
			matrices[i] = new Matrix();
			matrices[i].set(shrinkMatrix);
			matrices[i].postRotate(i * 24, centerX, centerY);
		}
		
		rect.set(0, 0, width, height);
		matrix.mapRect(rect);
		lastTime = System.currentTimeMillis();
	}
}
