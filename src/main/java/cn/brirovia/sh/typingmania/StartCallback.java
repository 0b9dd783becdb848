/*
 * Result listener for the start button's TacotyBox game start: success logs a start-succeeded
 * message under the TacotyBox tag, and failure is ignored.
 */
package cn.brirovia.sh.typingmania;

import android.util.Log;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

final class StartCallback implements TacotyBoxListener {
  
  final StartButtonListener owner;
  
  StartCallback(StartButtonListener owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess() {
    Log.i("TacotyBox", "启动成功");
  }

  @Override
  public final void onFailure() {
  }
}
