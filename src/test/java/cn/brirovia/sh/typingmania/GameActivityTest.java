/*
 * Checks the game screen's countdown and music under Robolectric. The countdown runs on a Timer
 * thread, so the tests poll the main looper against a deadline until the shared countdown field
 * drops below zero. The first test also runs a real render thread to see words fall and then stops
 * it. The second leaves the screen during the countdown and comes back. The third calls the
 * score-submission callbacks directly and counts game box logs to see the top-10 award requested
 * once.
 */
package cn.brirovia.sh.typingmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import cn.brirovia.sh.typingmania.view.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The game screen's countdown with its render thread running, its music after the screen was left
 * during the countdown, and the game box's one-time top-10 award, asked for again when saving it
 * fails.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void countdownShowsThreeTwoOneThenStartsTheGameAndItsMusic() throws Exception {
        Host.mediaPlays();
        Intent fromTutorial = new Intent().putExtra("is_from_study_view", true);
        // Two screens count down side by side, one built with the tutorial extra, so both
        // countdown paths are covered by a single wait.
        GameActivity afterTutorial = Robolectric.buildActivity(GameActivity.class, fromTutorial).setup().get();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A real render thread draws this game's surface, unlike GameTest, which draws frames by
        // hand.
        Thread renderThread = Host.runSurface(game.gameView);
        ImageView image = (ImageView) game.findViewById(R.id.iv_countdown);
        List<Integer> shown = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 8000;
        // countdown goes below zero only after the fourth tick, so the loop waits for the last
        // tick on both screens, giving up after 8 seconds.
        while ((game.countdown >= 0 || afterTutorial.countdown >= 0) && System.currentTimeMillis() < deadline) {
            // Idling the main looper runs pending UI work before the image is read.
            shadowOf(Looper.getMainLooper()).idle();
            int digit = shadowOf(image.getDrawable()).getCreatedFromResId();
            // The image is read far more often than it changes, so only a new drawable id is
            // recorded; polling that sees 3, 3, 2, 2, 1 records 3, 2, 1.
            if (shown.isEmpty() || shown.get(shown.size() - 1) != digit) {
                shown.add(digit);
            }
            Thread.yield();
        }
        assertEquals(Arrays.asList(R.drawable.large_text_3, R.drawable.large_text_2, R.drawable.large_text_1), shown);
        assertEquals(View.GONE, image.getVisibility());
        // On the plain path only the digit image is hidden and its layout stays visible; the
        // tutorial path hides the whole layout.
        assertEquals(View.VISIBLE, game.findViewById(R.id.ll_countdown).getVisibility());
        assertFalse(Host.paused(game.gameView));
        assertFalse(Host.paused(afterTutorial.gameView));
        assertEquals(View.GONE, afterTutorial.findViewById(R.id.ll_countdown).getVisibility());
        assertTrue(Host.bgm().isPlaying());

        // The render thread sees the game resumed, and words fall.
        deadline = System.currentTimeMillis() + 4000;
        // Words appear only after the render thread has drawn frames with the game resumed; the
        // wait is capped at 4 seconds.
        while (Host.words(game.gameView) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(Host.words(game.gameView) > 0);
        // Destroying the surface of a paused game ends the render thread.
        game.gameView.pause();
        game.gameView.surfaceDestroyed(null);
        // The join is bounded, so a render thread that never ends fails the assertion instead of
        // hanging the run.
        renderThread.join(4000);
        assertFalse(renderThread.isAlive());
    }

    @Test
    public void gameLeftDuringTheCountdownPlaysItsMusicWhenBack() throws Exception {
        Host.mediaPlays();
        // Pausing straight after setup runs onPause, which stops the music while the countdown is
        // still going.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup().pause();
        GameActivity game = controller.get();
        long deadline = System.currentTimeMillis() + 8000;
        while (game.countdown >= 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Resuming after countdown has gone below zero makes onResume call resumeBgm, and the
        // track expected is game1.
        controller.resume();
        assertTrue(Host.bgm().isPlaying());
        assertEquals(R.raw.game1, shadowOf(Host.bgm()).getSourceResId());
    }

    @Test
    public void topTenAwardIsSavedOnTheFirstSubmitOnly() {
        // Only create() runs, so no resume or countdown is involved and the callbacks are called
        // directly.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).create().get();
        new SubmitScoreCallback(game).onSuccess();
        new SubmitScoreCallback(game).onSuccess();
        // The second success adds no game box log, and the stored flag records that the award was
        // asked for.
        assertEquals(1, ShadowLog.getLogsForTag("TacotyBoxApi").size());
        assertTrue(game.getSharedPreferences("typing_mania", 0).getBoolean("cn.brirovia.sh.typingmania_10", false));
        // an award that the game box fails to save is asked for again on the next submit
        new SubmitResultCallback(new SubmitScoreCallback(game)).onFailure();
        new SubmitScoreCallback(game).onSuccess();
        assertEquals(2, ShadowLog.getLogsForTag("TacotyBoxApi").size());
    }
}
