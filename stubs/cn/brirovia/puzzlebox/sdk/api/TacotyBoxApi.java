/*
 * Stand-in for the game-box SDK, the maker's platform that starts its box of games and keeps
 * scores and awards. It is not rebuilt here: each call logs what it was asked and answers
 * onSuccess.
 */
package cn.brirovia.puzzlebox.sdk.api;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public final class TacotyBoxApi {
    private static final String TAG = "TacotyBoxApi";

    public static void startGameDefault(Activity activity, TacotyBoxListener listener) {
        Log.i(TAG, "startGameDefault");
        listener.onSuccess();
    }

    public static void startUnlockedGame(Activity activity, TacotyBoxListener listener) {
        Log.i(TAG, "startUnlockedGame");
        listener.onSuccess();
    }

    public static void saveAward(Activity activity, ArrayList<String> awards, TacotyBoxListener listener) {
        Log.i(TAG, "saveAward " + awards);
        listener.onSuccess();
    }

    public static void submitScore(Activity activity, int score, TacotyBoxListener listener) {
        Log.i(TAG, "submitScore " + score);
        listener.onSuccess();
    }
}
