/*
 * Timer-thread task that holds the activity, the digit image and its Timer. Each run posts a new
 * CountdownTick to the activity's uiHandler, so the image changes happen on the UI thread.
 */
package cn.brirovia.sh.typingmania;

import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时计时器任务
 */
final class CountdownTimerTask extends TimerTask {
    final GameActivity activity;
    final ImageView imageView;
    final Timer timer;

    CountdownTimerTask(GameActivity activity, ImageView imageView, Timer timer) {
        super();
        this.activity = activity;
        this.imageView = imageView;
        this.timer = timer;
    }

    @Override
    public final void run() {
        activity.uiHandler.post(new CountdownTick(this));
    }
}
