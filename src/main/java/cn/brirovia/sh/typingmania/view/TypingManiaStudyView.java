/*
 * The tutorial mode, built on the same render loop with a single falling note. Each frame it
 * highlights the note when the key matches the note's first letter, passes the canvas and the key
 * to the current lesson state, and shows a toast once per word as the note nears the bottom edge.
 * initSprites creates the first state as a StudyLetterState, and layoutSprites only enters it,
 * leaving placement to that state. Taps are posted as StudyTapHandler runnables even while paused.
 */
package cn.brirovia.sh.typingmania.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ItemListener;
import cn.brirovia.sh.typingmania.listener.StudyCallback;
import cn.brirovia.sh.typingmania.util.ToastPoster;
import cn.brirovia.sh.typingmania.view2.BombEffect;
import cn.brirovia.sh.typingmania.view2.FrozenSprite;
import cn.brirovia.sh.typingmania.view2.HandAnimation;
import cn.brirovia.sh.typingmania.view2.InputRightAnimation;
import cn.brirovia.sh.typingmania.view2.TypingTextView;
import cn.brirovia.sh.typingmania.view2.WordPicker;

public class TypingManiaStudyView extends TypingManiaBaseView {
    HandAnimation hand;
    TypingTextView note;
    /**
     * Set once the near-bottom toast has shown for the current word; updateStudyState clears it
     * for the next word.
     */
    boolean warned = false;

    FrozenSprite bombSprite;
    BombEffect bombEffect;
    InputRightAnimation inputRightAnimation;

    /**
     * The current lesson state; drawFrame hands each frame to it, and it starts as a
     * StudyLetterState.
     */
    StudyState tutor;

    StudyCallback studyCallback;
    private ItemListener itemListener = new StudyInputListener(this);

    private WordPicker wordPicker;

    public TypingManiaStudyView(Context context) {
        super(context);
    }

    public TypingManiaStudyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypingManiaStudyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void drawFrame(Canvas canvas, String input) {
        if (note.getText().length() > 0) {
            // There is no active-note latch as in the game view: the note is highlighted on every
            // frame whose key matches its first letter.
            if (input.equals(String.valueOf(note.getText().charAt(0)))) {
                note.highlight();
            }
        }

        tutor.draw(canvas, input);
        // Warn once when the note is about to reach the bottom edge.
        if (note.getBounds().bottom + 10 > height) {
            if (note.getBounds().bottom < height) {
                if (!warned) {
                    ToastPoster.showToast();
                    warned = true;
                }
            }
        }
    }

    @Override
    protected final void initSprites() {
        wordPicker = new WordPicker(getContext(), timer);
        // The state is made after the word picker and before the note, and receives this view.
        tutor = new StudyLetterState(this);

        note = new TypingTextView(getContext(), itemListener, wordPicker);

        bombSprite = new FrozenSprite(getContext(), R.drawable.bomb);
        hand = new HandAnimation(getContext());
        bombEffect = new BombEffect(getContext(), new StudyUpdateListener(this));
        inputRightAnimation = new InputRightAnimation(getContext());
    }

    @Override
    protected final void layoutSprites() {
        // The only layout step is entering the first lesson state, which runs on the render thread
        // before the first frame.
        tutor.enter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Unlike the game view, taps are posted whether or not the view is paused.
                postToRenderThread(new StudyTapHandler(this, x, y));
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setmStudyCallback(StudyCallback mStudyCallback) {
        this.studyCallback = mStudyCallback;
    }

    /**
     * The lesson's word has landed or been typed, so the next word may warn again.
     */
    static void updateStudyState(TypingManiaStudyView view) {
        view.warned = false;
    }

}
