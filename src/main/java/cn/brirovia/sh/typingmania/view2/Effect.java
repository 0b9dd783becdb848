/*
 * Base for animations that paint themselves onto a Canvas when draw is called.
 */
package cn.brirovia.sh.typingmania.view2;

import android.graphics.Canvas;

public abstract class Effect {
  
  public Effect() {
  }

  public abstract void draw(Canvas canvas);
}
