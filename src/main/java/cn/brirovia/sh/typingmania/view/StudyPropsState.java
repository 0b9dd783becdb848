package cn.brirovia.sh.typingmania.view;

import android.graphics.Canvas;

import cn.brirovia.sh.typingmania.R;

import java.util.Random;

final class StudyPropsState extends StudyState {
    final TypingManiaStudyView view;
    StudyPropsState(TypingManiaStudyView view) {
        super(view);
        this.view = view;
    }

    @Override
    public final void enter() {
        // Place the bomb prop in the top right corner with the hand centred on it
        view.bombSprite.setTransform(1.0F, 1.0F, view.width - view.bombSprite.bitmap.getWidth() - 10, 30F);
        // Shifting left by half the hand's width centres it horizontally: bomb centre 440, hand 20
        // wide gives 430.
        view.hand.setPosition(view.bombSprite.getBounds().centerX() - view.hand.getFrameWidth() / 2, view.bombSprite.getBounds().centerY());
        float rand = (new Random(System.currentTimeMillis())).nextFloat();
        // The free width leaves room for the bomb, e.g. 480 − 80 − 60 leaves x between 0 and 340.
        view.note.placeAt((float)(rand * (view.width - view.note.loadBackground().getWidth() - view.bombSprite.bitmap.getWidth())), view.note.loadBackground().getWidth(), view.note.loadBackground().getHeight());
        view.note.restartWith(view.height, (float)(view.height - view.note.loadBackground().getHeight()) / 30000F, view.getResources().getString(R.string.view_study_an), 0);
        view.note.start();
        view.studyCallback.showHint(R.string.view_study_click_props);
    }

    @Override
    public final void draw(Canvas canvas, String s) {
        // The explosion is drawn last, so explosions appear above the note and the hand.
        view.inputRightAnimation.draw(canvas);
        view.bombSprite.draw(canvas);
        view.note.onType(canvas, s);
        view.hand.draw(canvas);
        view.bombEffect.draw(canvas);
    }
}
