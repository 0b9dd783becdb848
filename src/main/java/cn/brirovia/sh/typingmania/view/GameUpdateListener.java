/*
 * When any effect finishes, every note in the game view's list is resumed. The finished effect
 * itself is not looked at.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.listener.EffectListener;
import cn.brirovia.sh.typingmania.view2.Effect;
import cn.brirovia.sh.typingmania.view2.TypingTextView;

final class GameUpdateListener implements EffectListener {
    final TypingManiaGameView gameView;

    GameUpdateListener(TypingManiaGameView view) {
        gameView = view;
    }
    @Override
    public final void onEffectFinished(Effect effect) {
        for (TypingTextView note : gameView.notes) {
            note.resume();
        }
    }
}
