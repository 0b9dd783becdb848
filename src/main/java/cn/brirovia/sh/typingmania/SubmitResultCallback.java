package cn.brirovia.sh.typingmania;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

/**
 * Result callback for saveAward; neither outcome does anything.
 */
final class SubmitResultCallback implements TacotyBoxListener {
  
  final SubmitScoreCallback owner;
  
  SubmitResultCallback(SubmitScoreCallback owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess() {
  }

  @Override
  public final void onFailure() {
  }
}
