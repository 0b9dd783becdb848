/*
 * Shared click handler for the pause popup's resume, restart and exit buttons, matched by identity
 * against the buttons given at construction. Resume restarts the game view and closes the popup.
 * Restart and exit close the popup and finish the activity, and restart then launches a fresh
 * GameActivity.
 */
package cn.brirovia.sh.typingmania;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 对话框按钮监听器
 */
final class DialogButtonListener implements View.OnClickListener {

    final GameActivity activity;
    final Button resumeButton;
    final Button restartButton;
    final Button exitButton;

    DialogButtonListener(GameActivity activity, Button resumeButton, Button restartButton, Button exitButton) {
        super();
        this.activity = activity;
        this.resumeButton = resumeButton;
        this.restartButton = restartButton;
        this.exitButton = exitButton;
    }

    @Override
    public final void onClick(View v) {
        if (v == resumeButton) {
            activity.gameView.resume();
            // 检查对话框是否显示
            if (activity.pausePopup.isShowing()) {
                // 关闭对话框
                activity.pausePopup.dismiss();
            }
        } else if (v == restartButton) {
            // 检查对话框是否显示
            if (activity.pausePopup.isShowing()) {
                // 关闭对话框
                activity.pausePopup.dismiss();
            }
            // Finishing and then starting replaces this game with a new GameActivity instance
            // instead of reusing its state.
            activity.finish();
            activity.startActivity(new Intent(activity, GameActivity.class));
        } else if (v == exitButton) {
            if (activity.pausePopup.isShowing()) {
                activity.pausePopup.dismiss();
            }
            activity.finish();
        }
    }
}
