/*
 * Notified when an effect ends; the effect passes itself for removal.
 */
package cn.brirovia.sh.typingmania.listener;

import cn.brirovia.sh.typingmania.view2.Effect;

public interface EffectListener {
  
  void onEffectFinished(Effect effect);
}
