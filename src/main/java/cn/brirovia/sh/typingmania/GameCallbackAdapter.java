/*
 * Bridges game-view events to GameActivity. A pause request opens the pause dialog directly on the
 * calling thread. A finished game's results are wrapped in a PostUpdateRunnable and handed to
 * GameActivity.onResult through the uiHandler.
 */
package cn.brirovia.sh.typingmania;

import cn.brirovia.sh.typingmania.listener.ScoreListener;

import java.util.ArrayList;

/**
 * 游戏回调
 */
final class GameCallbackAdapter implements ScoreListener {

    final GameActivity gameActivity;

    GameCallbackAdapter(GameActivity activity) {
        super();
        gameActivity = activity;
    }

    @Override
    public final void onPause() {
        gameActivity.showPauseDialog();
    }

    @Override
    public final void showResult(final int accuracy, final String playTime, final int speed, final int score, final ArrayList<String> achievements) {
        // Posting means the result is applied on the uiHandler's thread, whichever thread calls
        // showResult.
        gameActivity.uiHandler.post(new PostUpdateRunnable(this, accuracy, playTime, speed, score, achievements));
    }
}
