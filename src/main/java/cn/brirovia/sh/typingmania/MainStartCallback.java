/*
 * TacotyBox start listener tied to a MainActivity: success logs a start-succeeded message under
 * the TacotyBox tag, and failure does nothing.
 */
package cn.brirovia.sh.typingmania;

import android.util.Log;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

final class MainStartCallback implements TacotyBoxListener {
  
  final MainActivity activity;
  
  MainStartCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onSuccess() {
    Log.i("TacotyBox", "启动成功");
  }

  @Override
  public final void onFailure() {
  }
}
