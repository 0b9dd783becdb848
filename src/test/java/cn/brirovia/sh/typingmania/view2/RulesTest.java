/*
 * Robolectric tests of the game rules beneath the views. GameTimer.elapsedSeconds is set directly
 * instead of waiting, so WordPicker's word length and GameTimer's time string can be checked at
 * exact seconds. AchievementManager is fed wins, losses, prop uses and hit times, and the tests
 * compare what it reports as unlocked.
 */
package cn.brirovia.sh.typingmania.view2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.brirovia.sh.typingmania.util.AchievementManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules under the game: word length by time, excluded initials, the play-time string and the
 * achievements.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wordLengthFollowsElapsedMinutes() {
        GameTimer timer = new GameTimer();
        WordPicker picker = new WordPicker(context, timer);
        // The two arrays pair up by index, each time with the word length expected then. The
        // length rises from 2 to 5 by 240 s, falls back to 4 at 241 s, then climbs again and stays
        // at 7 from 421 s on, even at 6000 s.
        long[] seconds = { 0, 30, 31, 120, 121, 180, 181, 240, 241, 300, 301, 360, 361, 420, 421, 6000 };
        int[] lengths = { 2, 2, 3, 3, 4, 4, 5, 5, 4, 4, 5, 5, 6, 6, 7, 7 };
        for (int i = 0; i < seconds.length; i++) {
            timer.elapsedSeconds = seconds[i];
            // The failure message names the seconds at which the length was wrong.
            assertEquals(seconds[i] + " s", lengths[i], picker.pickWord().length());
        }
    }

    @Test
    public void excludedInitialStaysOutUntilEveryCopyIsIncluded() {
        GameTimer timer = new GameTimer();
        timer.elapsedSeconds = 100;
        WordPicker picker = new WordPicker(context, timer);
        // Every initial except b is excluded once, through a word of the form letter plus "ook".
        for (char c = 'a'; c <= 'z'; c++) {
            if (c != 'b') {
                picker.excludeInitial(c + "ook");
            }
        }
        // b is excluded twice, and only one of those exclusions is undone below, so b stays out.
        // Including "cook" brings back c, which leaves c as the only initial that can be picked.
        picker.excludeInitial("box");
        picker.excludeInitial("bat");
        picker.includeInitial("box");
        picker.includeInitial("cook");
        // Five picks make it unlikely that a picker ignoring the exclusions passes by chance.
        for (int i = 0; i < 5; i++) {
            assertTrue(picker.pickWord().startsWith("c"));
        }
        // a word is as wide as its glyphs together
        assertEquals(3 * picker.getLetterWidth("a"), picker.getTextWidth("cab"));
    }

    @Test
    public void playTimeIsHoursMinutesSeconds() {
        GameTimer timer = new GameTimer();
        long[] seconds = { 0, 59, 61, 3599, 3605, 3725, 7384 };
        // The fields are hours, minutes and seconds with no zero padding: 3725 s is 1 h 2 min 5 s,
        // shown as "1:2:5", and 7384 s is 2 h 3 min 4 s, shown as "2:3:4".
        String[] shown = { "0:0:0", "0:0:59", "0:1:1", "0:59:59", "1:0:5", "1:2:5", "2:3:4" };
        for (int i = 0; i < seconds.length; i++) {
            timer.elapsedSeconds = seconds[i];
            assertEquals(shown[i], timer.formatElapsed());
        }
    }

    @Test
    public void achievementsUnlockOnceEach() {
        AchievementManager manager = new AchievementManager(context);
        for (int i = 0; i < 9; i++) {
            manager.recordResult(true);
        }
        // The single loss falls between 9 wins and 25 wins. The expected list is compared in
        // order, so the order in which results, prop uses and hit times are recorded matters to
        // it.
        manager.recordResult(false);
        for (int i = 0; i < 25; i++) {
            manager.recordResult(true);
        }
        for (int i = 0; i < 4; i++) {
            manager.recordPropUse(2);
        }
        manager.recordPropUse(1);
        manager.recordHitTime(4);
        manager.recordHitTime(2);
        assertEquals(Arrays.asList("cn.brirovia.sh.typingmania_4", "cn.brirovia.sh.typingmania_5",
                "cn.brirovia.sh.typingmania_7", "cn.brirovia.sh.typingmania_2", "cn.brirovia.sh.typingmania_1",
                "cn.brirovia.sh.typingmania_3"), manager.getUnlocked());

        // a new game does not unlock them again
        AchievementManager next = new AchievementManager(context);
        for (int i = 0; i < 20; i++) {
            next.recordResult(true);
        }
        for (int i = 0; i < 3; i++) {
            next.recordPropUse(2);
            next.recordPropUse(3);
        }
        next.recordHitTime(0);
        assertEquals(Arrays.asList("cn.brirovia.sh.typingmania_8"), next.getUnlocked());
    }
}
