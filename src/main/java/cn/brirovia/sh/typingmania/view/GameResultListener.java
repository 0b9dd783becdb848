/*
 * Reports the finished game and reacts to each progress step of the game view. Accuracy is a whole
 * percentage: 7 right out of 9 typed gives 77. The speed is typedCount scaled to a minute: 90
 * typed in 45 seconds gives 120.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ProgressListener;
import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.util.VibrationManager;

final class GameResultListener implements ProgressListener {
    final TypingManiaGameView gameView;
    GameResultListener(TypingManiaGameView view) {
        gameView = view;
    }

    @Override
    public final void onDone() {
        int accuracy = 0;
        // With nothing typed, accuracy stays 0 and the division is skipped.
        if (gameView.typedCount > 0) {
            accuracy = (gameView.rightCount * 100) / gameView.typedCount;
        }
        gameView.gameCallback.showResult(accuracy, gameView.timer.formatElapsed(),
            (int) (gameView.typedCount * 60 / gameView.timer.getElapsedSeconds()), gameView.scoreBar.getScore(),
            gameView.achievementManager.getUnlocked());
    }

    @Override
    public final void onProgress(int count) {
        // Every progress step plays a sound and vibrates, and at count 3 the game music also
        // starts.
        SoundManager.playSound(R.raw.dellife);
        VibrationManager.vibrate();
        if (count == 3) {
            SoundManager.playGameBgm();
        }
    }
}
