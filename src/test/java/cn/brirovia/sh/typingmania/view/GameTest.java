/*
 * Plays GameActivity the way a player would, but draws its frames by hand. The setup starts the
 * surface, resumes the game view at once without waiting for the countdown, and draws one frame so
 * that a word is falling. Host types keys through the activity and taps the view at given points,
 * and the tests read package fields of TypingManiaGameView directly and private ones through
 * reflection. The scoring the tests pin down is 100 a letter typed, 200 under double score, 50 off
 * a wrong key, and 50 a letter plus a life for a landed word, never below zero.
 */
package cn.brirovia.sh.typingmania.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.GameActivity;
import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.RankActivity;
import cn.brirovia.sh.typingmania.db.RecordDatabase;
import cn.brirovia.sh.typingmania.model.RankRecord;
import cn.brirovia.sh.typingmania.view2.DoubleScoreEffect;
import cn.brirovia.sh.typingmania.view2.EffectManager;
import cn.brirovia.sh.typingmania.view2.FeverAnimation;
import cn.brirovia.sh.typingmania.view2.GameLifeView;
import cn.brirovia.sh.typingmania.view2.GameTimer;
import cn.brirovia.sh.typingmania.view2.Sprite;
import cn.brirovia.sh.typingmania.view2.TypingTextView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The game screen as the player meets it: falling words typed on the scoreBar, lives, props,
 * the pause popup and the result.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    private GameActivity activity;
    private TypingManiaGameView view;

    @Before
    public void startGame() throws Exception {
        Host.mediaPlays();
        // Setup also starts the countdown timer, but the resume below starts play at once, so no
        // test waits for the count.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        view = (TypingManiaGameView) activity.findViewById(R.id.typingmaniagameview);
        Host.startSurface(view);
        view.resume();
        // This frame spawns the first falling word that word() reads.
        Host.frame(view);
    }

    private TypingTextView word() {
        // Index 0 is the word the tests type, land or give props to.
        return (TypingTextView) view.notes.get(0);
    }

    /** Moves the word onto the bottom edge and draws the frame in which it lands. */
    private void land(TypingTextView word) {
        // Shifting by the full view height puts the word past the bottom edge wherever it was, so
        // the next frame counts it as landed.
        word.getMatrix().postTranslate(0, view.height);
        Host.frame(view);
    }

    /** Gives the falling word a prop and types it, which adds the prop to its count. */
    private void earnProp(int prop) {
        TypingTextView word = word();
        // Restarts the word with the prop attached, keeping its text and speed.
        word.restartWith(view.height, word.getSpeed(), word.getText(), prop);
        Host.type(activity, view, word.getText());
        // The frame after typing replaces the finished word, so word() then returns a new one.
        Host.frame(view);
    }

    private boolean played(int sound) throws Exception {
        return shadowOf(Host.sounds()).wasResourcePlayed(sound);
    }

    @Test
    public void typedWordScoresHundredALetterAndFreesTheSelection() throws Exception {
        TypingTextView word = word();
        String text = word.getText();
        // Typing only the first letter already selects the word as activeNote.
        Host.type(activity, view, text.substring(0, 1));
        assertSame(word, view.activeNote);
        Host.type(activity, view, text.substring(1));
        // A word of n letters scores 100 n, so a four-letter word gives 400.
        assertEquals(100 * text.length(), view.scoreBar.getScore());
        // rightCount counts letters typed right, not words.
        assertEquals(text.length(), view.rightCount);
        assertTrue(played(R.raw.inputright));
        assertNull(view.activeNote);
        assertTrue(word.detached);
        // The next frame brings a fresh word that is not detached.
        Host.frame(view);
        assertNotSame(word, word());
        assertFalse(word().detached);
    }

    @Test
    public void moreAndLongerWordsFallWithTime() throws Exception {
        // elapsedSeconds is private, so reflection sets the clock to 270 seconds.
        Field elapsed = GameTimer.class.getDeclaredField("elapsedSeconds");
        elapsed.setAccessible(true);
        elapsed.setLong(view.timer, 270);
        Host.frame(view);
        // At 270 seconds a frame keeps three words on screen, the newest four letters long.
        assertEquals(3, view.notes.size());
        assertEquals(4, ((TypingTextView) view.notes.get(2)).getText().length());
    }

    @Test
    public void wrongKeyCostsFiftyVibratesAndHurriesTheWord() throws Exception {
        // Typing a word first puts 100 a letter on the score, so the 50-point deduction is not
        // hidden by the floor at zero.
        earnProp(0);
        int score = view.scoreBar.getScore();
        TypingTextView word = word();
        String text = word.getText();
        float speed = word.getSpeed();
        // The wrong key differs from the word's second letter: q, or z when that letter is q.
        char wrong = text.charAt(1) == 'q' ? 'z' : 'q';
        Host.type(activity, view, text.charAt(0) + "" + wrong);
        assertEquals(score - 50, view.scoreBar.getScore());
        assertTrue(word.getSpeed() > speed);
        assertTrue(played(R.raw.inputerror));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong key vibrates for 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // with exactly 3000 ms of fall left, as with less, a wrong key makes the word fall at once
        word.restartWith(view.height, 0.125f, text, 0);
        // 375 left to fall at speed 0.125 gives 375 / 0.125 = 3000 ms, the boundary case, and the
        // wrong key raises the speed to 1.
        word.getBounds().bottom = view.height - 375;
        new GameInputListener(view).onWrongKey(word);
        assertEquals(1f, word.getSpeed(), 0f);
        // the score never drops below zero
        for (int i = 0; i < 100; i++) {
            // One hundred deductions of 50 come to 5000, more than any score here, yet the score
            // stops at 0.
            view.scoreBar.deductScore(50);
        }
        assertEquals(0, view.scoreBar.getScore());
    }

    @Test
    public void landedWordCostsFiftyALetterAndALife() throws Exception {
        // the fever run of a lost life sits centred on the bottom of the life bar
        RectF fever = new RectF(0, 0, 24, 24);
        ((Matrix) Host.field(FeverAnimation.class, Host.field(GameLifeView.class, view.sideBar, "fever"), "matrix")).mapRect(fever);
        // A 24 by 24 square mapped through the fever animation's private matrix shows where the
        // run is drawn.
        assertEquals(view.sideBar.getBounds().centerX(), fever.centerX(), 0.01f);
        assertEquals(view.sideBar.getBounds().bottom, fever.bottom, 0.01f);
        earnProp(0);
        int score = view.scoreBar.getScore();
        String text = word().getText();
        MediaPlayer music = Host.bgm();
        land(word());
        // Landing costs 50 a letter, floored at zero; a four-letter word takes 200.
        assertEquals(Math.max(0, score - 50 * text.length()), view.scoreBar.getScore());
        assertTrue(played(R.raw.worddismiss));
        assertTrue(played(R.raw.dellife));
        // One lost life leaves the same music player in place.
        assertSame(music, Host.bgm());
        // This frame brings the next word before it too is landed.
        Host.frame(view);
        land(word());
        // the game music changes after the second life
        assertNotSame(music, Host.bgm());
    }

    @Test
    public void fifthLostLifeShowsTheResultSavesItAndSubmitsIt() throws Exception {
        // Typing the first word gives a score to check against and keeps accuracy at 100.
        String text = word().getText();
        Host.type(activity, view, text);
        Host.frame(view);
        int score = view.scoreBar.getScore();
        for (int life = 1; life <= 5; life++) {
            // The expected score is lowered before landing, because word() returns a different
            // word after each landing.
            score = Math.max(0, score - 50 * word().getText().length());
            land(word());
            Host.frame(view);
            // Idling the main looper lets the result appear before the panel is checked.
            shadowOf(Looper.getMainLooper()).idle();
            View result = activity.findViewById(R.id.ll_result);
            // The result panel stays hidden through four lost lives and shows after the fifth.
            assertEquals(life == 5 ? View.VISIBLE : View.GONE, result.getVisibility());
        }
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(view.paused);
        TextView scoreView = (TextView) activity.findViewById(R.id.tv_score);
        assertEquals(activity.getString(R.string.result_score, score), scoreView.getText().toString());
        TextView accuracy = (TextView) activity.findViewById(R.id.tv_accuracy);
        assertEquals(activity.getString(R.string.result_accuracy, 100), accuracy.getText().toString());
        String playTime = view.timer.formatElapsed();
        TextView time = (TextView) activity.findViewById(R.id.tv_time);
        assertEquals(activity.getString(R.string.result_time, playTime), time.getText().toString());

        // Exactly one rank record holds the final score and the formatted play time.
        ArrayList<RankRecord> records = new RecordDatabase(activity).getRecords();
        assertEquals(1, records.size());
        assertEquals(score, records.get(0).getScore());
        assertEquals(playTime, records.get(0).getTime());
        assertTrue(logged("TacotyBoxApi", "submitScore " + score));
        // the first submit earns the top-10 award; the fast first word unlocked the clear awards
        assertTrue(logged("TacotyBoxApi", "saveAward [cn.brirovia.sh.typingmania_10]"));
        assertTrue(logged("TacotyBoxApi", "saveAward [cn.brirovia.sh.typingmania_3"));

        // All result buttons are clicked on the same screen; replay comes last because it finishes
        // the activity.
        click(R.id.btn_rank);
        assertEquals(RankActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(R.id.btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent with the
        // score in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.share_content, score), share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.id.btn_achievement);
        assertTrue(logged("TacotyBoxApi", "startUnlockedGame"));
        click(R.id.btn_tacoty_box);
        assertTrue(logged("TacotyBoxApi", "startGameDefault"));
        click(R.id.btn_replay);
        assertTrue(activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private void click(int id) {
        ((Button) activity.findViewById(id)).performClick();
    }

    private static boolean logged(String tag, String start) {
        // Matches by prefix, because log messages carry more after the call name.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    private void tapProp(Sprite prop) {
        // Taps the centre of a prop's bounds, which lies inside the sprite.
        Host.tap(view, prop.getBounds().centerX(), prop.getBounds().centerY());
    }

    @Test
    public void doubleScoreDoublesPointsAndASecondUseExtendsIt() throws Exception {
        // Two words carrying prop 3 give two double-score uses.
        earnProp(3);
        earnProp(3);
        assertEquals(2, view.doubleScoreSprite.getCount());
        int score = view.scoreBar.getScore();
        tapProp(view.doubleScoreSprite);
        assertEquals(1, view.doubleScoreSprite.getCount());
        assertTrue(played(R.raw.doublescore));
        // One use gives 10000 ms of double score.
        assertEquals(10000, view.doubleScoreDuration);
        assertTrue((Boolean) Host.field(DoubleScoreEffect.class, view.doubleScoreEffect, "active"));
        assertFalse((Boolean) Host.field(EffectManager.class, view.bubbleEffects, "running"));
        String text = word().getText();
        Host.type(activity, view, text);
        // Under double score a word earns 200 a letter.
        assertEquals(score + 200 * text.length(), view.scoreBar.getScore());
        tapProp(view.doubleScoreSprite);
        // A second use adds another 10000 to the running duration instead of restarting it, making
        // 20000.
        assertEquals(20000, view.doubleScoreDuration);
        // once the time has passed since the first use, words score 100 a letter again
        view.doubleScoreStart -= 20001;
        Host.frame(view);
        // The frame that finds the time passed resets doubleScoreStart to 0.
        assertEquals(0, view.doubleScoreStart);
        score = view.scoreBar.getScore();
        text = word().getText();
        Host.type(activity, view, text);
        assertEquals(score + 100 * text.length(), view.scoreBar.getScore());
    }

    @Test
    public void bubbleSlowsEveryWord() throws Exception {
        // Prop 2 is the bubble.
        earnProp(2);
        assertEquals(1, view.bubbleSprite.getCount());
        float speed = word().getSpeed();
        tapProp(view.bubbleSprite);
        // The tap slows the falling word at once.
        assertTrue(word().getSpeed() < speed);
        // the rising bubbles show, not the double-score zoom
        assertTrue((Boolean) Host.field(EffectManager.class, view.bubbleEffects, "running"));
        assertFalse((Boolean) Host.field(DoubleScoreEffect.class, view.doubleScoreEffect, "active"));
        assertEquals(0, view.bubbleSprite.getCount());
        assertTrue(played(R.raw.bubble));
        // with no bubble left a tap does nothing
        speed = word().getSpeed();
        tapProp(view.bubbleSprite);
        assertEquals(speed, word().getSpeed(), 0f);
    }

    @Test
    public void bombExplodesEveryWordAndScoresItWhenTheExplosionEnds() throws Exception {
        // Prop 1 is the bomb.
        earnProp(1);
        assertEquals(1, view.bombSprite.getCount());
        TypingTextView word = word();
        // The exploded word is expected to score like a typed one, 100 a letter.
        int score = view.scoreBar.getScore() + 100 * word.getText().length();
        tapProp(view.bombSprite);
        assertEquals(0, view.bombSprite.getCount());
        assertTrue(played(R.raw.bomb));
        long deadline = System.currentTimeMillis() + 5000;
        // Frames are drawn until the explosion ends and detaches the word, for at most 5 seconds;
        // the score changes only then.
        while (!word.detached && System.currentTimeMillis() < deadline) {
            Host.frame(view);
        }
        assertTrue(word.detached);
        assertEquals(score, view.scoreBar.getScore());
    }

    @Test
    public void pausePopupResumesRestartsAndExits() {
        // Tapping the centre of the pause button pauses the view and opens the popup.
        Host.tap(view, view.pauseButton.getBounds().centerX(), view.pauseButton.getBounds().centerY());
        assertTrue(view.paused);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Resume unpauses the game and closes the popup.
        popup.getContentView().findViewById(R.id.btn_resume).performClick();
        assertFalse(view.paused);
        assertFalse(popup.isShowing());

        // taps while paused do nothing
        view.pause();
        Host.tap(view, view.pauseButton.getBounds().centerX(), view.pauseButton.getBounds().centerY());
        // The same popup is still the latest, so the tap while paused opened no new one.
        assertSame(popup, shadowOf(activity.getApplication()).getLatestPopupWindow());

        view.resume();
        Host.tap(view, view.pauseButton.getBounds().centerX(), view.pauseButton.getBounds().centerY());
        popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // Restart closes the popup, finishes the activity and starts a new GameActivity.
        popup.getContentView().findViewById(R.id.btn_restart).performClick();
        assertFalse(popup.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Exit also finishes the activity.
        popup.getContentView().findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
    }
}
