package cn.brirovia.sh.typingmania.view2;

/**
 * Common base type for the animated effects passed to EffectListener.
 */
public abstract class Effect {
  
  public Effect() {
  }
}
