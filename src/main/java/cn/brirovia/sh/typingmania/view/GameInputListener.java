/*
 * Handles a falling word note's events in the game view and applies them to the score, sound,
 * achievements and prop counts kept on TypingManiaGameView. A right letter is counted, a landed
 * word costs points, a finished word scores and may grant a prop, and a wrong key speeds the note
 * up and costs points. Landing and finishing both call updateGameState before note.reset(), so the
 * note's text and identity are read before the note is recycled.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ItemListener;
import cn.brirovia.sh.typingmania.view2.TypingTextView;
import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.util.VibrationManager;

final class GameInputListener implements ItemListener {
    final TypingManiaGameView gameView;
    GameInputListener(TypingManiaGameView view) {
        gameView = view;
    }
    @Override
    public final void onLetterTyped() {
        // Each right letter adds one to rightCount, which GameResultListener divides by typedCount
        // to get accuracy.
        gameView.rightCount++;
    }

    /**
     * A landed word plays the dismiss sound, advances the side bar, records a miss and costs 50
     * points per letter, so a five-letter word costs 250.
     */
    @Override
    public final void onLanded(TypingTextView note) {
        SoundManager.playSound(R.raw.worddismiss);
        gameView.sideBar.advance();
        gameView.achievementManager.recordResult(false);
        gameView.scoreBar.deductScore(note.getText().length() * 50);
        // The check is by identity, so game state is updated only when the landed note is the one
        // being typed.
        if (note == gameView.activeNote) {
            TypingManiaGameView.updateGameState(gameView);
        }
        note.reset();
    }

    /**
     * A finished word plays the right-input sound and records its hit time in elapsed seconds and
     * a success before it scores.
     */
    @Override
    public final void onFinished(TypingTextView note, boolean showHit) {
        SoundManager.playSound(R.raw.inputright);
        gameView.achievementManager.recordHitTime(gameView.timer.getElapsedSeconds());
        gameView.achievementManager.recordResult(true);
        // 100 points per letter, or 200 while doubleScoreStart is set, e.g. 500 or 1000 for five
        // letters.
        gameView.scoreBar.addScore((gameView.doubleScoreStart == 0L ? 100 : 200)
            * note.getText().length());
        // The doubled mark is set only while doubleScoreStart is nonzero, the same test that picks
        // 200 above.
        if (gameView.doubleScoreStart != 0L) {
            gameView.scoreBar.markDoubled();
        }
        // A finished word may carry a prop that is added to the player's stock
        switch (note.getPropType()) {
        // Prop types 1, 2 and 3 add a bomb, a bubble or a double score, and each label shows the
        // new count; any other type grants nothing.
        case 1:
            gameView.bombSprite.increase();
            gameView.bombLabel.setText(String.valueOf(gameView.bombSprite.getCount()));
            break;
        case 2:
            gameView.bubbleSprite.increase();
            gameView.bubbleLabel.setText(String.valueOf(gameView.bubbleSprite.getCount()));
            break;
        case 3:
            gameView.doubleScoreSprite.increase();
            gameView.doubleScoreLabel.setText(String.valueOf(gameView.doubleScoreSprite.getCount()));
            break;
        }
        // The hit animation is centred on the note's bounds and plays only when showHit is true.
        if (showHit) {
            gameView.inputRightAnimation.setPosition(note.getBounds().centerX(), note.getBounds().centerY());
            gameView.inputRightAnimation.start();
        }
        TypingManiaGameView.updateGameState(gameView);
        note.reset();
    }

    /**
     * A wrong key vibrates, plays the error sound and cuts 3000 from the remaining fall time,
     * which is distance over speed. For example, 600 left at speed 0.1 is 6000, which becomes
     * 3000, so the speed becomes 0.2. Then 50 points are deducted.
     */
    @Override
    public final void onWrongKey(TypingTextView note) {
        VibrationManager.vibrate();
        SoundManager.playSound(R.raw.inputerror);
        // Shorten the note's remaining fall time as a penalty for a wrong key
        note.setSpeed((gameView.height - note.getBounds().bottom)
            / ((float)(gameView.height - note.getBounds().bottom) / note.getSpeed() - 3000F));
        gameView.scoreBar.deductScore(50);
    }
}
