package cn.brirovia.sh.typingmania;

import java.util.ArrayList;

/**
 * 异步更新
 */
final class PostUpdateRunnable implements Runnable {

    final GameCallbackAdapter owner;
    final int accuracy;
    final String playTime;
    final int speed;
    final int score;
    final ArrayList<String> achievements;

    PostUpdateRunnable(GameCallbackAdapter adapter, int accuracy, String playTime, int speed, int score, ArrayList<String> achievements) {
        super();
        owner = adapter;
        this.accuracy = accuracy;
        this.playTime = playTime;
        this.speed = speed;
        this.score = score;
        this.achievements = achievements;
    }

    @Override
    public final void run() {
        // Passes the showResult arguments on unchanged. The achievement list is held by reference, so
        // any change to it before run executes is seen here.
        GameActivity.onResult(owner.gameActivity, accuracy, playTime, speed, score, achievements);
    }
}
