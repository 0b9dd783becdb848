/*
 * Second tutorial step. It drops the cook word from a random x at the top, passing 1 to
 * restartWith where the first and third steps pass 0. It starts the note and shows the hint about
 * getting props. The speed spreads the fall over 30000 time units: a height of 1230 with a
 * background 30 high gives 1200 / 30000 = 0.04.
 */
package cn.brirovia.sh.typingmania.view;

import android.graphics.Canvas;

import cn.brirovia.sh.typingmania.R;

import java.util.Random;

final class StudyCookState extends StudyState {
    final TypingManiaStudyView view;
    StudyCookState(TypingManiaStudyView view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void enter() {
        // A new Random seeded with the current time is made on each call.
        float rand = (new Random(System.currentTimeMillis())).nextFloat();
        // The x range keeps the whole note on screen: width 480, note 80 and rand 0.5 give x =
        // 200.
        view.note.placeAt((float)(rand * (view.width - view.note.getBounds().width())), view.note.loadBackground().getWidth(), view.note.loadBackground().getHeight());
        view.note.restartWith(view.height, (float)(view.height - view.note.loadBackground().getHeight()) / 30000F, view.getResources().getString(R.string.view_study_cook), 1);
        view.note.start();
        view.studyCallback.showHint(R.string.view_study_input_get_props);
    }

    @Override
    public final void draw(Canvas canvas, String s) {
        view.inputRightAnimation.draw(canvas);
        view.note.drawBonus(canvas);
        view.note.onType(canvas, s);
    }
}
