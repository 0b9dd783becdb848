/*
 * Restarts the game through GameActivity.restartGame when the click comes from the replay button
 * it was built with; a click from any other view does nothing.
 */
package cn.brirovia.sh.typingmania;

import android.view.View;
import android.widget.Button;

/**
 * 重玩点击监听器
 */
final class ReplayClickListener implements View.OnClickListener {

    final GameActivity activity;
    final Button replayButton;

    ReplayClickListener(GameActivity activity, Button replayButton) {
        super();
        this.activity = activity;
        this.replayButton = replayButton;
    }

    @Override
    public final void onClick(View v) {
        if (v == replayButton) {
            GameActivity.restartGame(activity);
        }
    }
}
