package cn.brirovia.sh.typingmania;

import android.content.Context;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

/**
 * Result callback for saveAward. A failure clears the top-10 stone flag again, so the next
 * successful submit asks for the award once more.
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
    owner.activity.getSharedPreferences("typing_mania", Context.MODE_PRIVATE).edit()
        .putBoolean("cn.brirovia.sh.typingmania_10", false).commit();
  }
}
