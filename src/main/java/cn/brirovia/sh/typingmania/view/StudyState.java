/*
 * Base for each tutorial step: enter() sets up the step's note and hint, and draw() paints the
 * step's sprites with the text typed so far.
 */
package cn.brirovia.sh.typingmania.view;

import android.graphics.Canvas;

abstract class StudyState {
    final TypingManiaStudyView studyView;
    StudyState(TypingManiaStudyView view) {
        studyView = view;
    }
    public abstract void draw(Canvas canvas, String s);
    public abstract void enter();
}
