/*
 * Handles a tutorial tap, where only the bomb reacts, and only while its count is above 0. Using
 * the bomb lowers the count, adds one explosion at the single note's centre, starts the effect and
 * explodes the note. Unlike the game, it plays no sound and updates no label.
 */
package cn.brirovia.sh.typingmania.view;

final class StudyTapHandler implements Runnable {
    final float x;
    final float y;
    final TypingManiaStudyView view;

    StudyTapHandler(TypingManiaStudyView studyView, float tapX, float tapY) {
        view = studyView;
        x = tapX;
        y = tapY;
    }

    @Override
    public final void run() {
        if (view.bombSprite.getBounds().contains(x, y) && view.bombSprite.getCount() > 0) {
            view.bombSprite.decrease();
            view.bombEffect.addExplosion(view.width, view.note.getBounds().centerX(), view.note.getBounds().centerY(), view.note.getMatrix());
            view.bombEffect.start();
            view.note.explode();
        }
    }
}
