/*
 * Reads the vibration setting from the shared "typing_mania" preferences once, in init, with on as
 * the default. When the setting is on, vibrate buzzes for 500 ms. init must run before vibrate.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

public final class VibrationManager {
    private static Vibrator vibrator;
    private static boolean vibrationOn;

    public static void vibrate() {
        if (vibrationOn) {
            vibrator.vibrate(500);
        }
    }

    public static void init(final Context c) {
        vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        SharedPreferences prefs = c
                .getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
        vibrationOn = prefs.getBoolean("vibration", true);
    }

}
