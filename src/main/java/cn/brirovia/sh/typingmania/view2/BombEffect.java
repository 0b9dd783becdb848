/*
 * Plays bomb explosions: addExplosion queues a particle per blast, start enables drawing, and each
 * draw paints every particle's fifteen crush pieces drifting outward, then its current bomb frame
 * on top. Bomb frames advance every 40 ms, and a particle is dropped after its 30th frame. When
 * none remain, the effect stops and tells its listener. All frames are decoded in the constructor
 * and decoded again if found null or recycled.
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

public final class BombEffect extends Effect {
	
	private ArrayList<Bitmap> bombs = new ArrayList<>();
	private ArrayList<Bitmap> crushes = new ArrayList<>();
	private boolean started = false;
	/**
	 * Shared by loadBitmap and the size probe, so each sets inJustDecodeBounds itself before
	 * decoding.
	 */
	private BitmapFactory.Options options = new BitmapFactory.Options();
	private ArrayList<BombParticle> particles = new ArrayList<>();
	private static final int[] BOMB_FRAMES = {R.drawable.bomb_1, R.drawable.bomb_2, R.drawable.bomb_3, R.drawable.bomb_4, R.drawable.bomb_5, R.drawable.bomb_6, R.drawable.bomb_7, R.drawable.bomb_8, R.drawable.bomb_9, R.drawable.bomb_10, R.drawable.bomb_11, R.drawable.bomb_12, R.drawable.bomb_13, R.drawable.bomb_14, R.drawable.bomb_15, R.drawable.bomb_16, R.drawable.bomb_17, R.drawable.bomb_18, R.drawable.bomb_19, R.drawable.bomb_20, R.drawable.bomb_21, R.drawable.bomb_22, R.drawable.bomb_23, R.drawable.bomb_24, R.drawable.bomb_25, R.drawable.bomb_26, R.drawable.bomb_27, R.drawable.bomb_28, R.drawable.bomb_29, R.drawable.bomb_30};
	private static final int[] CRUSH_FRAMES = {R.drawable.bomb_crush_1, R.drawable.bomb_crush_2, R.drawable.bomb_crush_3, R.drawable.bomb_crush_4, R.drawable.bomb_crush_5, R.drawable.bomb_crush_6, R.drawable.bomb_crush_7, R.drawable.bomb_crush_8, R.drawable.bomb_crush_9, R.drawable.bomb_crush_10, R.drawable.bomb_crush_11, R.drawable.bomb_crush_12, R.drawable.bomb_crush_13, R.drawable.bomb_crush_14, R.drawable.bomb_crush_15};
	private Context context;
	private int frameWidth;
	private int frameHeight;
	private int crushWidth;
	private int crushHeight;
	private EffectListener listener;

	public BombEffect(Context context, EffectListener listener) {
		this.context = context;
		this.listener = listener;
		
		for (int i = 0; i < BOMB_FRAMES.length; ++i) {
			bombs.add(loadBitmap(BOMB_FRAMES[i]));
		}
		for (int i = 0; i < CRUSH_FRAMES.length; ++i) {
			crushes.add(loadBitmap(CRUSH_FRAMES[i]));
		}
		
		// Sizes are read only after all frames are loaded, because this sets inJustDecodeBounds to
		// true on the shared options; loadBitmap sets it back to false.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(this.context.getResources().openRawResource(BOMB_FRAMES[0]), null, options);
		frameWidth = options.outWidth;
		frameHeight = options.outHeight;
		BitmapFactory.decodeStream(this.context.getResources().openRawResource(CRUSH_FRAMES[0]), null, options);
		crushWidth = options.outWidth;
		crushHeight = options.outHeight;
	}
	
	private Bitmap loadBitmap(int frameRes) {
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		return BitmapFactory.decodeStream(this.context.getResources().openRawResource(frameRes), null, options);
	}
	
	public final void start() {
		started = true;
	}
	
	/**
	 * Scales the bomb frame so its half-width reaches the farther container side. For example,
	 * with container 1000, x 300 and frame width 200: space = max(300, 700) = 700 and scale = 700
	 * / 100 = 7, so the frame, first centred on (x, y), spans 300 ± 700 after scaling about that
	 * point. frameWidth / 2 is integer division.
	 */
	public final void addExplosion(float containerWidth, float positionX, float positionY, Matrix shrinkMatrix) {
		float horizontalSpace = Math.max(positionX, containerWidth - positionX);
		float scale = horizontalSpace / (frameWidth / 2);
		particles.add(new BombParticle(positionX - frameWidth / 2, positionY - frameHeight / 2, scale, scale, positionX, positionY, frameWidth, frameHeight, shrinkMatrix));
	}
	
	public final void draw(Canvas canvas) {
  	if (this.started) {
      for (int i = 0; i < this.particles.size(); ++i) {
      	BombParticle particle = this.particles.get(i);
      	// Uses particle.matrices[j] for crush frame j, so the particle's matrix count must equal
      	// the crush frame count, 15.
      	for (int j = 0; j < this.crushes.size(); ++j) {
      		Bitmap crushFrame = this.crushes.get(j);
            	if (crushFrame == null || crushFrame.isRecycled()) {
    					crushFrame = loadBitmap(CRUSH_FRAMES[j]);
    					this.crushes.set(j, crushFrame);
        	}
          	canvas.drawBitmap(crushFrame, particle.matrices[j], null);
          	// Moves piece j 8 px per draw along angle j × 24°: j = 0 goes straight down by (0, 8),
          	// and j = 5 moves by about (6.9, -4). The step is taken per draw call, so the speed
          	// follows the frame rate.
          	particle.matrices[j].postTranslate((float) (Math.sin(Math.toRadians(j * 24)) * 8), (float) (Math.cos(Math.toRadians(j * 24)) * 8));
        }
       }
      for (int k = 0; k < this.particles.size();) {
      	BombParticle particle = this.particles.get(k);
      	Bitmap bombFrame = this.bombs.get(particle.frameIndex);
        if (bombFrame == null || bombFrame.isRecycled()) {
        	bombFrame = loadBitmap(BOMB_FRAMES[particle.frameIndex]);
        	this.bombs.set(particle.frameIndex, bombFrame);
				}
        canvas.drawBitmap(bombFrame, particle.matrix, null);
        // 30 frames at 40 ms each give a bomb a life of about 1.2 s.
        if (System.currentTimeMillis() - particle.lastTime >= 40) {
        	particle.lastTime = System.currentTimeMillis();
        	particle.frameIndex += 1;
        	if (particle.frameIndex >= BOMB_FRAMES.length) {
        		particle.frameIndex = 0;
        		this.particles.remove(particle);
        		// Skips ++k because the removal shifts the next particle into slot k.
        		continue;
        	}
        }
        ++k;
      }
      // Also reached on the first draw after start when no explosion was added, which fires the
      // listener at once.
      if (particles.size() == 0) {
      	started = false;
        listener.onEffectFinished(this);
      }
    }
	}

}
