/*
 * When any effect finishes, the tutorial's single note is resumed, as GameUpdateListener does for
 * the game's list of notes.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.listener.EffectListener;
import cn.brirovia.sh.typingmania.view2.Effect;

final class StudyUpdateListener implements EffectListener {
    final TypingManiaStudyView studyView;
    StudyUpdateListener(TypingManiaStudyView view) {
        studyView = view;
    }

    @Override
    public final void onEffectFinished(Effect effect) {
        studyView.note.resume();
    }
}
