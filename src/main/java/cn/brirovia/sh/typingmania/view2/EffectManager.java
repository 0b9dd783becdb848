/*
 * Runs a bubble burst. After start, draw adds a BubbleEffect at most every 60 ms during the first
 * 3 s, about 50 at most, and draws every live bubble. It stops once spawning has ended and all
 * bubbles have removed themselves. start is ignored while a burst is running.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;

public final class EffectManager {
  
  ArrayList<BubbleEffect> effects = new ArrayList<>();
  /**
   * Loop cursor shared with EffectRemover, which decrements it when a bubble removes itself
   * mid-loop, so the bubble shifted into its slot is still drawn.
   */
  int index = 0;
  private Context context;
  private long lastSpawn = 0;
  private long startTime = 0;
  private boolean running = false;
  private boolean spawning = false;
  
  public EffectManager(Context context) {
    this.context = context;
  }
  
  public final void start() {
    if (!this.running) {
      this.running = true;
      this.spawning = true;
      this.effects.clear();
      this.startTime = System.currentTimeMillis();
    }
  }
  
  public final void draw(Canvas canvas, int width, int height) {
    if (this.running) {
      if (this.spawning && System.currentTimeMillis() - this.lastSpawn > 60) {
        this.lastSpawn = System.currentTimeMillis();
        BubbleEffect effect = new BubbleEffect(this.context, width, height, new EffectRemover(this));
        this.effects.add(effect);
      }
      for (this.index = 0; this.index < this.effects.size();) {
        this.effects.get(this.index).draw(canvas);
        ++this.index;
      }
      if (System.currentTimeMillis() - startTime > 3000) {
    	  spawning = false;
      }
      if (effects.size() == 0) {
    	  running = false;
      }
    }
  }
}
