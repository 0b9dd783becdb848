/*
 * Tracks achievement progress during play and unlocks achievements by key. Each key is written
 * once as a boolean into the shared "typing_mania" preferences and added to an in-memory list. The
 * prop-use counters and the combo counter live only in this instance and start at zero with each
 * new object. The stored flags last across runs, so a key that is already stored is not unlocked
 * again. Callers feed events through the record methods and then read the newly unlocked keys with
 * getUnlocked.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

/**
 * AchievementManager provides services for checking & recording achievements.
 * 
 * 
 */
public final class AchievementManager {
    /**
     * Holds keys unlocked by this instance, in unlock order. It is never cleared here, so it grows
     * for the object's lifetime.
     */
    private ArrayList<String> unlocked = new ArrayList<>();
    /**
     * Counts consecutive correct words. recordResult(false) resets it to zero, and it is not
     * saved.
     */
    private int comboCount = 0;

    /**
     * Per-instance use counters for the three props, compared against exactly 3 in recordPropUse.
     */
    private int bombUses = 0;
    private int bubbleUses = 0;
    private int doubleScoreUses = 0;

    private Context context;
    private SharedPreferences prefs;
    /**
     * One editor is reused for every write, and each write is followed by a synchronous commit()
     * before the key is added to the list.
     */
    private SharedPreferences.Editor prefsEditor;

    public AchievementManager(Context context) {
        this.context = context;
        // Same "typing_mania" file that SoundManager and VibrationManager read, private to
        // this app.
        prefs = this.context.getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
    }

    /**
     * @return ArrayList of unlocked achievements
     */
    public ArrayList<String> getUnlocked() {
        // Returns the live list rather than a copy, so changes the caller makes are seen by this
        // manager.
        return this.unlocked;
    }

    /**
     * Records a use of a prop.
     * 
     * @param prop
     *            the prop used: 1 bomb, 2 bubble, 3 double score
     */
    public void recordPropUse(final int prop) {
        // Prop codes other than 1, 2 and 3 match no case and change nothing.
        switch (prop) {
        case 1:
            bombUses++;
            // Fires only on exactly the third use. Later uses never retry, and the
            // stored flag keeps a key from being added again across runs.
            if (bombUses == 3) {
                if (prefs
                        .getBoolean("cn.brirovia.sh.typingmania_6",
                                false))
                    break;
                prefsEditor
                        .putBoolean("cn.brirovia.sh.typingmania_6",
                                true);
                prefsEditor.commit();
                this.unlocked.add("cn.brirovia.sh.typingmania_6");
            }
            break;
        case 2:
            bubbleUses++;
            // Works like the bomb case: only the third bubble use of this instance can unlock key
            // 7.
            if (bubbleUses == 3) {
                if (prefs
                        .getBoolean("cn.brirovia.sh.typingmania_7",
                                false))
                    break;
                prefsEditor
                        .putBoolean("cn.brirovia.sh.typingmania_7",
                                true);
                prefsEditor.commit();
                this.unlocked.add("cn.brirovia.sh.typingmania_7");
            }
            break;
        case 3:
            doubleScoreUses++;
            if (doubleScoreUses == 3) {
                if (prefs
                        .getBoolean("cn.brirovia.sh.typingmania_8",
                                false))
                    break;
                prefsEditor
                        .putBoolean("cn.brirovia.sh.typingmania_8",
                                true);
                prefsEditor.commit();
                this.unlocked.add("cn.brirovia.sh.typingmania_8");
            }
            break;
        }
    }

    /**
     * Records time of a typing game.
     * 
     * @param minutes
     */
    public void recordHitTime(final long minutes) {
        // The thresholds are checked independently, not as else-ifs. A time of 2 unlocks keys 3, 2
        // and 1 in that order. A time of 4 unlocks keys 2 and 1. A time of 8 or more unlocks none,
        // and any key already stored is skipped.
        if (minutes < 3 && !prefs.getBoolean("cn.brirovia.sh.typingmania_3", false)) {
            prefsEditor.putBoolean("cn.brirovia.sh.typingmania_3", true);
            prefsEditor.commit();
            this.unlocked.add("cn.brirovia.sh.typingmania_3");
        }
        if (minutes < 5 && !prefs.getBoolean("cn.brirovia.sh.typingmania_2", false)) {
            prefsEditor.putBoolean("cn.brirovia.sh.typingmania_2", true);
            prefsEditor.commit();
            this.unlocked.add("cn.brirovia.sh.typingmania_2");
        }
        if (minutes < 8 && !prefs.getBoolean("cn.brirovia.sh.typingmania_1", false)) {
            prefsEditor.putBoolean("cn.brirovia.sh.typingmania_1", true);
            prefsEditor.commit();
            this.unlocked.add("cn.brirovia.sh.typingmania_1");
        }
    }

    /**
     * Increases combo count when inputted word right. Reset to 0 when inputted
     * wrong.
     * 
     * @param right
     *            whether the word was inputted correctly
     */
    public void recordResult(final boolean right) {
        if (right) {
            comboCount++;
            // Only exact counts of 10 and 20 are checked, so a streak that passes 20 and keeps
            // going unlocks nothing more. A miss at 15 restarts the count, and key 5 then needs 20
            // new hits in a row.
            if (comboCount == 10) {
                if (prefs
                        .getBoolean("cn.brirovia.sh.typingmania_4",
                                false))
                    return;
                prefsEditor
                        .putBoolean("cn.brirovia.sh.typingmania_4",
                                true);
                prefsEditor.commit();
                this.unlocked.add("cn.brirovia.sh.typingmania_4");
            } else if (comboCount == 20) {
                if (prefs
                        .getBoolean("cn.brirovia.sh.typingmania_5",
                                false))
                    return;
                prefsEditor
                        .putBoolean("cn.brirovia.sh.typingmania_5",
                                true);
                prefsEditor.commit();
                this.unlocked.add("cn.brirovia.sh.typingmania_5");
            }
        } else {
            comboCount = 0;
        }
    }

}
