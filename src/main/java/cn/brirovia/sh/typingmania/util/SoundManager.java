/*
 * Keeps all audio state in static fields: background music through one looping MediaPlayer, and
 * sound effects through a SoundPool. init must run first to read the on/off flags from the shared
 * "typing_mania" preferences. loadSounds must then run before playSound is called while sound is
 * on. appContext doubles as a marker of a live music session: stopBgm clears it, and
 * setSoundEnabled only touches the player while it is set.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import cn.brirovia.sh.typingmania.R;

import java.util.HashMap;
import java.util.Map;

/**
 * SoundManager manages all sound resources.
 * 
 * 
 */
public final class SoundManager {
    /**
     * Maps a raw resource id to the id that SoundPool.load returned for it, so callers pass R.raw
     * ids to playSound.
     */
    private static Map<Integer, Integer> soundIds;
    private static SoundPool soundPool;
    private static MediaPlayer bgmPlayer;

    /** Sound on/off. */
    private static boolean soundOn;

    /** Background music on/off. */
    private static boolean backgroundOn;

    private static Context appContext;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;

    /**
     * Load resources.
     */
    public static void loadSounds(final Context c) {
        appContext = c;
        // Creates the game music player without starting it; resumeBgm or playGameBgm starts
        // playback.
        createBgmPlayer(R.raw.game1);
        // The pool plays at most 10 streams at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<>();
        soundIds.put(R.raw.bomb,
                soundPool.load(appContext, R.raw.bomb, 1));
        soundIds.put(R.raw.bubble,
                soundPool.load(appContext, R.raw.bubble, 1));
        soundIds.put(R.raw.dellife,
                soundPool.load(appContext, R.raw.dellife, 1));
        soundIds.put(
                R.raw.doublescore,
                soundPool.load(appContext, R.raw.doublescore,
                        1));
        soundIds.put(
                R.raw.inputerror,
                soundPool.load(appContext, R.raw.inputerror, 1));
        soundIds.put(R.raw.inputright,
                soundPool.load(appContext, R.raw.inputright, 1));
        soundIds.put(R.raw.worddismiss,
                soundPool.load(appContext, R.raw.worddismiss, 1));
    }

    /**
     * Creates the background music player for the menu.
     * 
     * @param c
     *            context used to create the player
     */
    public static void playMenuBgm(final Context c) {
        // Creates the menu music player but does not start it; resumeBgm is needed for sound to
        // play.
        appContext = c;
        createBgmPlayer(R.raw.main);
    }

    /**
     * Play background music of game mode.
     */
    public static void playGameBgm() {
        // The old player is released before a new one replaces it, and resumeBgm then starts the
        // new one only if background music is on.
        if (bgmPlayer != null)
            bgmPlayer.release();
        createBgmPlayer(R.raw.game2);
        resumeBgm();
    }

    /**
     * Plays sound effects.
     * 
     * @param sound
     *            raw resource id of the sound
     */
    public static void playSound(final int sound) {
        if (soundOn) {
            // A resource id that loadSounds never mapped gives null and is ignored without
            // playing.
            final Integer target = soundIds.get(sound);
            if (target == null)
                return;
            // Plays at full left and right volume, priority 1, with no loop and at normal rate.
            soundPool.play(target, 1, 1, 1, 0, 1f);
        }
    }

    public static boolean isBackgroundOn() {
        return backgroundOn;
    }

    public static void init(final Context c) {
        prefs = c.getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        backgroundOn = prefs.getBoolean("background", true);
        soundOn = prefs.getBoolean("sound", true);
    }

    /**
     * One switch drives both preferences, so sound and music are always stored and held with the
     * same value.
     */
    public static void setSoundEnabled(final boolean b) {
        prefsEditor.putBoolean("background", b);
        prefsEditor.putBoolean("sound", b);
        prefsEditor.commit();
        backgroundOn = b;
        soundOn = b;
        if (appContext != null) {
            if (b) {
                if (!bgmPlayer.isPlaying())
                    bgmPlayer.start();
            } else if (bgmPlayer.isPlaying())
                bgmPlayer.pause();
        }
    }

    public static void stopBgm() {
        appContext = null;
        if (bgmPlayer != null) {
            if (bgmPlayer.isPlaying())
                bgmPlayer.pause();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    public static void resumeBgm() {
        // A stopped player is dropped: there is nothing to resume until a new one is made.
        if (backgroundOn && bgmPlayer != null)
            bgmPlayer.start();
    }

    /**
     * Looping is set on every new player, so each track repeats until paused or released.
     */
    private static void createBgmPlayer(final int bgm) {
        bgmPlayer = MediaPlayer.create(appContext, bgm);
        bgmPlayer.setLooping(true);
    }
}
