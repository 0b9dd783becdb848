/*
 * Click handler that starts the TacotyBox game through startGameDefault for its GameActivity, with
 * a StartCallback receiving the result.
 */
package cn.brirovia.sh.typingmania;

import android.view.View;
import android.widget.Button;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxApi;

final class StartButtonListener implements View.OnClickListener {

  final GameActivity activity;
  final Button button;
	
  StartButtonListener(GameActivity activity, Button button) {
    this.activity = activity;
    this.button = button;
  }

  @Override
  public final void onClick(View v) {
    // Clicks from any view other than the stored button are ignored.
    if (v == button) {
      TacotyBoxApi.startGameDefault(activity, new StartCallback(this));
    }
  }
}
