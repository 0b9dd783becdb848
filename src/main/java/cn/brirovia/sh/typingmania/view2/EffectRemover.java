/*
 * Removes a finished effect from its EffectManager and steps the manager's draw cursor back one,
 * keeping that loop in step.
 */
package cn.brirovia.sh.typingmania.view2;

import cn.brirovia.sh.typingmania.listener.EffectListener;

final class EffectRemover implements EffectListener {
  
  final EffectManager owner;
  
  EffectRemover(EffectManager owner) {
    this.owner = owner;
  }

  @Override
  public final void onEffectFinished(Effect effect) {
    this.owner.effects.remove(effect);
    --this.owner.index;
  }
}
