/*
 * Runs the tutorial by switching the view's tutor step. A landed note is dropped again for the
 * same step. A finished note moves from the letter step to the cook step and then to the props
 * step, and the props step gets one bomb. In the props step, finishing a word ends the tutorial
 * only once the bomb count is 0; otherwise the word drops again. Typed letters and wrong keys do
 * nothing here, so the tutorial has no penalties.
 */
package cn.brirovia.sh.typingmania.view;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ItemListener;
import cn.brirovia.sh.typingmania.view2.TypingTextView;

import java.util.Random;

final class StudyInputListener implements ItemListener {
    final TypingManiaStudyView studyView;
    StudyInputListener(TypingManiaStudyView view) {
        studyView = view;
    }

    @Override
    public final void onLetterTyped() {
    }

    @Override
    public final void onLanded(TypingTextView note) {
        // The study state is updated before the note is placed and restarted.
        TypingManiaStudyView.updateStudyState(studyView);
        float rand = (new Random(System.currentTimeMillis())).nextFloat();
        // Drop the current lesson's word again from a random position
        if (studyView.tutor instanceof StudyLetterState) {
            // Each branch repeats its step's own placement and word, so a missed word comes back
            // unchanged apart from its x position.
            studyView.note.placeAt((float)(rand * (studyView.width - studyView.note.getBounds().width())), studyView.note.loadBackground().getWidth(), studyView.note.loadBackground().getHeight());
            studyView.note.restartWith(studyView.height, (float)(studyView.height - studyView.note.loadBackground().getHeight()) / 30000F, studyView.getResources().getString(R.string.view_study_e), 0);
        } else if (studyView.tutor instanceof StudyCookState) {
            studyView.note.placeAt((float)(rand * (studyView.width - studyView.note.getBounds().width())), studyView.note.loadBackground().getWidth(), studyView.note.loadBackground().getHeight());
            studyView.note.restartWith(studyView.height, (float)(studyView.height - studyView.note.loadBackground().getHeight()) / 30000F, studyView.getResources().getString(R.string.view_study_cook), 1);
        } else if (studyView.tutor instanceof StudyPropsState) {
            // In the props step, the bomb's width is also taken from the x range, keeping the note
            // left of the bomb in the top-right corner.
            studyView.note.placeAt((float)(rand * (studyView.width - studyView.note.getBounds().width() - studyView.bombSprite.getBounds().width())), studyView.note.loadBackground().getWidth(), studyView.note.loadBackground().getHeight());
            studyView.note.restartWith(studyView.height, (float)(studyView.height - studyView.note.loadBackground().getHeight()) / 30000F, studyView.getResources().getString(R.string.view_study_an), 0);
        }
        // start() runs after every branch, including when tutor is none of the three steps.
        studyView.note.start();
    }

    @Override
    public final void onFinished(TypingTextView note, boolean showHit) {
        TypingManiaStudyView.updateStudyState(studyView);
        if (showHit) {
            studyView.inputRightAnimation.setPosition(note.getBounds().centerX(), note.getBounds().centerY());
            studyView.inputRightAnimation.start();
        }
        // Advance to the next lesson step
        if (studyView.tutor instanceof StudyLetterState) {
            // The cook step's enter() places and starts its own note.
            studyView.tutor = new StudyCookState(studyView);
            studyView.tutor.enter();
        } else if (studyView.tutor instanceof StudyCookState) {
            studyView.tutor = new StudyPropsState(studyView);
            studyView.tutor.enter();
            // The bomb is added after the props step is entered, giving the player one bomb to
            // tap.
            studyView.bombSprite.increase();
        } else if (studyView.tutor instanceof StudyPropsState) {
            // The bomb count reaches 0 only through StudyTapHandler, so the tutorial ends only
            // after a bomb has been used.
            if (studyView.bombSprite.getCount() == 0)
                studyView.studyCallback.onStudyFinished();
            else {
                float rand = (new Random(System.currentTimeMillis())).nextFloat();
                studyView.note.placeAt((float)(rand * (studyView.width - studyView.note.getBounds().width() - studyView.bombSprite.getBounds().width())), studyView.note.loadBackground().getWidth(), studyView.note.loadBackground().getHeight());
                studyView.note.restartWith(studyView.height, (float)(studyView.height - studyView.note.loadBackground().getHeight()) / 30000F, studyView.getResources().getString(R.string.view_study_an), 0);
                studyView.note.start();
            }
        }
    }

    @Override
    public final void onWrongKey(TypingTextView note) {
    }
}
