/*
 * Exercises the main menu through Robolectric. Every test first sets up media. start() builds a
 * fresh MainActivity and keeps it in a field for the icon() and next() helpers. Results are read
 * from shared preferences, the resource id behind the music icon, the queue of started intents,
 * dialogs and ShadowLog tags. The last test runs all five screens through their lifecycle and
 * counts the logs they leave.
 */
package cn.brirovia.sh.typingmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.view.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The main menu, its options menu, the game box and the ad and analytics calls of every screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Every test builds screens that play music, so media playback is prepared before each
        // one.
        Host.mediaPlays();
    }

    /**
     * Builds a fresh MainActivity through its whole start and keeps it in the field that icon()
     * and next() read.
     */
    private MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private int icon() {
        // The two music icons are told apart by the resource id each drawable was created from.
        return shadowOf(((ImageView) activity.findViewById(R.id.iv_music)).getDrawable()).getCreatedFromResId();
    }

    private String next(int clicked) {
        activity.findViewById(clicked).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // opened by this click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuShowsStoredMusicStateAndPlaysMenuMusic() throws Exception {
        activity = start();
        assertEquals(R.drawable.main_activity_music_on, icon());
        assertTrue(Host.bgm().isPlaying());
        // commit writes synchronously, so the next start already reads background as false.
        activity.getSharedPreferences("typing_mania", Context.MODE_PRIVATE).edit().putBoolean("background", false).commit();
        activity = start();
        assertEquals(R.drawable.main_activity_music_off, icon());
        assertFalse(Host.bgm().isPlaying());
        // leaving the menu releases the music and drops the player; leaving again does nothing
        SoundManager.stopBgm();
        // stopBgm drops the player, so Host.bgm() is null; the second call checks that stopping
        // with no player does not throw.
        assertNull(Host.bgm());
        SoundManager.stopBgm();
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        start();
        assertEquals(GameActivity.class.getName(), next(R.id.btn_start_game));
        assertEquals(RankActivity.class.getName(), next(R.id.btn_rank));
        assertEquals(StudyActivity.class.getName(), next(R.id.iv_help));
        assertEquals(SettingActivity.class.getName(), next(R.id.iv_setting));
        activity.findViewById(R.id.btn_tacoty_box).performClick();
        // The first game box call is the default start, and exactly one TacotyBox log goes with
        // it.
        assertEquals("startGameDefault", ShadowLog.getLogsForTag("TacotyBoxApi").get(0).msg);
        assertEquals(1, ShadowLog.getLogsForTag("TacotyBox").size());
    }

    @Test
    public void musicSwitchFlipsMusicAndSoundTogether() throws Exception {
        start();
        // One tap writes false to both background and sound, so music and effects switch off
        // together.
        activity.findViewById(R.id.iv_music).performClick();
        android.content.SharedPreferences prefs = activity.getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("background", true));
        assertFalse(prefs.getBoolean("sound", true));
        assertEquals(R.drawable.main_activity_music_off, icon());
        assertFalse(Host.bgm().isPlaying());
        AnimationDrawable click = (AnimationDrawable) activity.findViewById(R.id.iv_music).getBackground();
        // The tap also starts the icon's 27-frame background animation.
        assertEquals(27, click.getNumberOfFrames());
        assertTrue(click.isRunning());

        activity.findViewById(R.id.iv_music).performClick();
        assertTrue(prefs.getBoolean("background", false));
        assertTrue(prefs.getBoolean("sound", false));
        assertEquals(R.drawable.main_activity_music_on, icon());
        assertTrue(Host.bgm().isPlaying());
    }

    @Test
    public void optionsMenuOpensSettingsAboutAndFeedback() {
        // Menu items are clicked by id below: 2 opens settings, 3 the about dialog, and 4 the
        // feedback dialog.
        start();
        shadowOf(activity).clickMenuItem(2);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(3);
        TextView rate = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate);
        URLSpan[] links = ((Spanned) rate.getText()).getSpans(0, rate.length(), URLSpan.class);
        // The rate text carries a market link built from the package name.
        assertEquals("market://details?id=cn.brirovia.sh.typingmania", links[0].getURL());
        TextView more = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_more_app);
        assertEquals(activity.getString(R.string.more_apps), more.getText().toString());
        assertEquals(1, ((Spanned) more.getText()).getSpans(0, more.length(), URLSpan.class).length);

        shadowOf(activity).clickMenuItem(4);
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click handling finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("TypingMania feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body begins with the device model and an underscore and ends with the
        // declaration on its own line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith(Build.MODEL + "_"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + activity.getString(R.string.feedback_declaration)));

        shadowOf(activity).clickMenuItem(4);
        feedback = ShadowAlertDialog.getLatestAlertDialog();
        feedback.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(feedback.isShowing());
        // The negative button closes the dialog and starts nothing, so the queue of started
        // intents is empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void everyScreenReleasesItsAdAndReportsResumeAndPause() {
        Class<?>[] screens = { MainActivity.class, GameActivity.class, StudyActivity.class, RankActivity.class,
                SettingActivity.class };
        for (Class<?> screen : screens) {
            // Each screen runs its full lifecycle from setup to destroy and leaves resume and
            // pause logs named after its class.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            controller.pause().stop().destroy();
            String name = screen.getSimpleName();
            assertTrue(name, ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.equals("resume " + name)));
            assertTrue(name, ShadowLog.getLogsForTag("Analytics").stream().anyMatch(item -> item.msg.equals("pause " + name)));
        }
        // Logs collect over the loop: one AdLayout log per screen, but only one AdManager log
        // across all five.
        assertEquals(screens.length, ShadowLog.getLogsForTag("AdLayout").size());
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
    }
}
