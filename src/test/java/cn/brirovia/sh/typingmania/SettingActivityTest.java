/*
 * Checks the three setting boxes against the managers that obey them. The managers are first set
 * up and used with everything on. The boxes are then cleared, and the managers, set up again, are
 * shown to stay silent and still. Last, a new screen reads the stored values back.
 */
package cn.brirovia.sh.typingmania;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.widget.CheckBox;

import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.util.VibrationManager;
import cn.brirovia.sh.typingmania.view.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings: three check boxes, all on by default, stored at once and obeyed by the sound and
 * vibration managers.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void settingsAreStoredAtOnceAndObeyed() throws Exception {
        Host.mediaPlays();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox vibration = (CheckBox) activity.findViewById(R.id.cb_vibration);
        CheckBox background = (CheckBox) activity.findViewById(R.id.cb_background);
        CheckBox sound = (CheckBox) activity.findViewById(R.id.cb_sound);
        assertTrue(vibration.isChecked() && background.isChecked() && sound.isChecked());

        // The managers read the switches when set up, so they are initialised here while all three
        // are on.
        SoundManager.init(activity);
        SoundManager.loadSounds(activity);
        VibrationManager.init(activity);
        SoundManager.playSound(R.raw.bomb);
        VibrationManager.vibrate();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(Host.sounds()).wasResourcePlayed(R.raw.bomb));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Cancelling resets the shadow's vibrating state, so the later check reflects only the new
        // setting.
        vibrator.cancel();

        vibration.performClick();
        background.performClick();
        sound.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("vibration", true));
        assertFalse(prefs.getBoolean("background", true));
        assertFalse(prefs.getBoolean("sound", true));

        // The managers are set up again so that they read the cleared switches.
        SoundManager.init(activity);
        SoundManager.loadSounds(activity);
        VibrationManager.init(activity);
        SoundManager.playSound(R.raw.bomb);
        // resumeBgm is called directly to show that the music stays off even when asked to play.
        SoundManager.resumeBgm();
        VibrationManager.vibrate();
        assertFalse(shadowOf(Host.sounds()).wasResourcePlayed(R.raw.bomb));
        assertFalse(Host.bgm().isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());

        // the stored values come back on the next visit
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new screen is built to check that its box shows the stored value.
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_sound)).isChecked());
    }
}
