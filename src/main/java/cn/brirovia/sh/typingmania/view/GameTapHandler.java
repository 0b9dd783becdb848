/*
 * Runs one tap at stored coordinates against the game's buttons in a fixed order: bomb, bubble,
 * double score, then pause. Only the first match acts. A prop button matches only while its count
 * is above 0, so a tap on an empty prop falls through to the later checks. Each prop use plays its
 * sound, records prop id 1, 2 or 3 (the same numbers as the prop types in GameInputListener),
 * decreases the count, refreshes the label and plays the use animation.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.view2.TypingTextView;
import cn.brirovia.sh.typingmania.util.SoundManager;

final class GameTapHandler implements Runnable {
    final float x;
    final float y;
    final TypingManiaGameView view;

    GameTapHandler(TypingManiaGameView gameView, float tapX, float tapY) {
        view = gameView;
        x = tapX;
        y = tapY;
    }

    @Override
    public final void run() {
        if (view.bombSprite.getBounds().contains(x, y) && view.bombSprite.getCount() > 0) {
            SoundManager.playSound(R.raw.bomb);
            view.achievementManager.recordPropUse(1);
            view.bombSprite.decrease();
            view.bombLabel.setText(String.valueOf(view.bombSprite.getCount()));
            view.bombSprite.playUseAnimation();
            // Every note gets an explosion at its centre and is exploded, and the shared effect is
            // started once after all explosions are added.
            for (TypingTextView note : view.notes) {
                view.bombEffect.addExplosion(view.width, note.getBounds().centerX(), 
                        note.getBounds().centerY(), note.getMatrix());
                note.explode();
            }

            view.bombEffect.start();
        } else if (view.bubbleSprite.getBounds().contains(x, y) && view.bubbleSprite.getCount() > 0) {
            SoundManager.playSound(R.raw.bubble);
            view.achievementManager.recordPropUse(2);
            view.bubbleSprite.decrease();
            view.bubbleLabel.setText(String.valueOf(view.bubbleSprite.getCount()));
            view.bubbleSprite.playUseAnimation();
            view.bubbleEffects.start();
            // Lengthen every note's remaining fall time to slow them down
            for (TypingTextView note : view.notes) {
                // Adds 20000 to the remaining fall time. For example, 600 left at speed 0.1 is
                // 6000, which becomes 26000, so the speed becomes about 0.023.
                note.setSpeed((view.height - note.getBounds().bottom)
                    / ((float)(view.height - note.getBounds().bottom) / note.getSpeed() + 20000F));
            }

        } else if (view.doubleScoreSprite.getBounds().contains(x, y) && view.doubleScoreSprite.getCount() > 0) {
            SoundManager.playSound(R.raw.doublescore);
            view.achievementManager.recordPropUse(3);
            view.doubleScoreSprite.decrease();
            view.doubleScoreLabel.setText(String.valueOf(view.doubleScoreSprite.getCount()));
            view.doubleScoreSprite.playUseAnimation();
            view.doubleScoreEffect.start();
            // An existing doubleScoreStart is kept, so a second use does not overwrite it; a nonzero
            // value doubles word points in GameInputListener.
            if (view.doubleScoreStart == 0L) {
                view.doubleScoreStart = System.currentTimeMillis();
            }
            // applyDoubleScore runs on every use, even when the start time was already set.
            TypingManiaGameView.applyDoubleScore(view);
        } else if (view.pauseButton.getBounds().contains(x, y)) {
            // The view pauses first, and then the callback is told.
            view.pause();
            view.gameCallback.onPause();
        }
    }
}
