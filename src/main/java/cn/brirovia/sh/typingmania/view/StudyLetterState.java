/*
 * First tutorial step. It drops the letter word from a random x at the top, using the same
 * 30000-unit fall as the other steps, and shows the hint to type it. Unlike the cook and props
 * steps, enter() here does not call note.start().
 */
package cn.brirovia.sh.typingmania.view;

import android.graphics.Canvas;

import cn.brirovia.sh.typingmania.R;

import java.util.Random;

final class StudyLetterState extends StudyState {
    final TypingManiaStudyView view;
    StudyLetterState(TypingManiaStudyView view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void enter() {
        float rand = (new Random(System.currentTimeMillis())).nextFloat();
        // The x range uses the background's width: width 480, background 80 and rand 0.25 give x =
        // 100.
        view.note.placeAt((float)(rand * (view.width - view.note.loadBackground().getWidth())), view.note.loadBackground().getWidth(), view.note.loadBackground().getHeight());
        view.note.restartWith(view.height, (float)(view.height - view.note.loadBackground().getHeight()) / 30000F, view.getResources().getString(R.string.view_study_e), 0);
        view.studyCallback.showHint(R.string.view_study_input_e);
    }

    @Override
    public final void draw(Canvas canvas, String s) {
        view.inputRightAnimation.draw(canvas);
        view.note.onType(canvas, s);
    }
}
