/*
 * Handles the outcome of a score submit. On success it grants the top-10 stone award only if the
 * typing_mania preference flag for that item is still unset. It sets and commits the flag first,
 * then asks saveAward for that single item with a SubmitResultCallback. On failure it only logs.
 */
package cn.brirovia.sh.typingmania;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxApi;
import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

import java.util.ArrayList;

final class SubmitScoreCallback implements TacotyBoxListener {
  
  final GameActivity activity;
  
  SubmitScoreCallback(GameActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    Log.i("TacotyBox", "提交分数成功");
    SharedPreferences preferences = activity.getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
    boolean hasTop10Stone = preferences.getBoolean("cn.brirovia.sh.typingmania_10", false);
    boolean hasAward = false;
    // The preference flag makes the award one-time, because later successes find it set and skip
    // saveAward; SubmitResultCallback clears it if the award is not saved.
    if (!hasTop10Stone) {
      /* 标记为已经获得 */
      hasTop10Stone = true;
      hasAward = true;
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("cn.brirovia.sh.typingmania_10", hasTop10Stone);
      // commit writes synchronously, so the flag is stored before saveAward runs and before its
      // failure callback could clear it again.
      editor.commit();
    }
    if (hasAward) {
      ArrayList<String> awardItemIds = new ArrayList<String>();
      awardItemIds.add("cn.brirovia.sh.typingmania_10");
      TacotyBoxApi.saveAward(activity, awardItemIds, new SubmitResultCallback(this));
    }
  }

  @Override
  public final void onFailure() {
    Log.i("TacotyBox", "提交分数失败 resultCode");
  }
}
