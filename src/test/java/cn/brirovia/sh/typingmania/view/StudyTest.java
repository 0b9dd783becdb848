/*
 * Robolectric tests of the typing tutorial. Each test starts StudyActivity, and Host.startSurface
 * leaves the study view built with its render thread finished, so the test steps frames itself
 * with Host.frame and runs main-looper work with idle(). The checks cover the tips text, the
 * falling note, the tutor state, the bomb prop, the warning toast and the enlarged key drawing.
 * NATIVE graphics mode makes bitmaps hold real pixels, which the pixel comparisons need.
 */
package cn.brirovia.sh.typingmania.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.GameActivity;
import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.StudyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The tutorial: three lessons on one falling word, typed on the on-screen keyboard.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyTest {
    private StudyActivity activity;
    private TypingManiaStudyView view;

    @Before
    public void startTutorial() throws Exception {
        // This must run before setup, so that media players created while the activity starts find
        // media info.
        Host.mediaPlays();
        // setup() takes the activity through create, start and resume, as a device does when it
        // opens the screen.
        activity = Robolectric.buildActivity(StudyActivity.class).setup().get();
        view = (TypingManiaStudyView) activity.findViewById(R.id.typingmaniastudyview);
        Host.startSurface(view);
        // This runs any main-thread work posted during setup before the first check.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String hint() {
        // Pending main-thread work runs first, so the tips text is up to date when it is read.
        idle();
        return ((TextView) activity.findViewById(R.id.tv_studyview_tips)).getText().toString();
    }

    private String word(int id) {
        return activity.getString(id);
    }

    @Test
    public void threeLessonsThenTheGame() {
        assertEquals(word(R.string.view_study_input_e), hint());
        assertEquals(word(R.string.view_study_e), view.note.getText());
        Host.type(activity, view, word(R.string.view_study_e));
        // Typing the first word moves on to the next lesson, whose word carries prop type 1.
        assertTrue(view.tutor instanceof StudyCookState);
        assertEquals(word(R.string.view_study_input_get_props), hint());
        assertEquals(word(R.string.view_study_cook), view.note.getText());
        assertEquals(1, view.note.getPropType());

        Host.type(activity, view, word(R.string.view_study_cook));
        assertTrue(view.tutor instanceof StudyPropsState);
        assertEquals(word(R.string.view_study_click_props), hint());
        assertEquals(word(R.string.view_study_an), view.note.getText());
        assertEquals(0, view.note.getPropType());
        // Typing the prop-carrying word left exactly one bomb held; the next word carries no prop
        // (type 0).
        assertEquals(1, view.bombSprite.getCount());

        // while the bomb is held, a typed word only drops another one
        Host.type(activity, view, word(R.string.view_study_an));
        assertTrue(view.tutor instanceof StudyPropsState);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Tapping the centre of the bomb's bounds uses it, so the held count drops back to 0.
        Host.tap(view, view.bombSprite.getBounds().centerX(), view.bombSprite.getBounds().centerY());
        assertEquals(0, view.bombSprite.getCount());
        // The tutorial ends over several frames. The loop steps frames and idles the looper, with
        // a 5 s wall-clock limit so that a stuck state fails the assertion below instead of
        // hanging the test.
        long deadline = System.currentTimeMillis() + 5000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            Host.frame(view);
            idle();
        }
        assertTrue(activity.isFinishing());
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The default is false, so a missing extra also fails this check.
        assertTrue(game.getBooleanExtra("is_from_study_view", false));
    }

    @Test
    public void pressedKeyShowsEnlarged() {
        KeyboardLargeView large = (KeyboardLargeView) activity.findViewById(R.id.tv_keyboard_large);
        int[] key = new int[2];
        int[] origin = new int[2];
        // This is the e key's position in the window; the next line takes the large view's
        // position on the screen.
        activity.findViewById(R.id.btn_e).getLocationInWindow(key);
        large.getLocationOnScreen(origin);
        // just above the pressed key on the screen
        key[0] -= origin[0];
        key[1] -= origin[1];
        // Action 0 is MotionEvent.ACTION_DOWN, so the key is held while the large view is drawn.
        activity.findViewById(R.id.btn_e).dispatchTouchEvent(Host.touch(0, 5, 5));
        Bitmap screen = Bitmap.createBitmap(large.getWidth(), large.getHeight(), Bitmap.Config.ARGB_8888);
        large.draw(new Canvas(screen));
        // The first pixel of the keyboard_click_e image is the colour expected where the enlarged
        // key is drawn.
        int enlarged = Bitmap.createBitmap(android.graphics.BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.keyboard_click_e)).getPixel(0, 0);
        // The sample point is 5 px right of the key's left edge and 5 px above its top, in the
        // large view's coordinates.
        assertEquals(enlarged, screen.getPixel(key[0] + 5, key[1] - 5));
        // Action 1 is MotionEvent.ACTION_UP, which releases the key.
        activity.findViewById(R.id.btn_e).dispatchTouchEvent(Host.touch(1, 5, 5));
        // The bitmap is reset to transparent, so the check below sees only what the redraw after
        // release puts there.
        screen.eraseColor(0);
        large.draw(new Canvas(screen));
        assertEquals(0, screen.getPixel(key[0] + 5, key[1] - 5));
    }

    @Test
    public void missedWordFallsAgainInTheSameLessonAndWarnsNearTheBottom() {
        // near the bottom the "type faster" toast shows, once for the word
        view.note.getMatrix().postTranslate(0, view.height - view.note.getBounds().bottom - 5);
        Host.frame(view);
        // The toast is shown through the main looper, so it appears only after idling.
        idle();
        assertEquals(word(R.string.view_study_msg_input_quick), ShadowToast.getTextOfLatestToast());
        assertTrue(view.warned);

        // A further shift by the whole view height puts the note past the bottom, so the next
        // frame counts the word as missed.
        view.note.getMatrix().postTranslate(0, view.height);
        Host.frame(view);
        assertFalse(view.warned);
        assertTrue(view.tutor instanceof StudyLetterState);
        assertEquals(word(R.string.view_study_e), view.note.getText());
        // The missed word starts again in the upper half of the view, with the same text and the
        // same lesson state.
        assertTrue(view.note.getBounds().bottom < view.height / 2);
        // the word falls again and can be typed
        Host.frame(view);
        Host.type(activity, view, word(R.string.view_study_e));
        assertTrue(view.tutor instanceof StudyCookState);
    }
}
