/*
 * Timer-thread task that carries the activity, the countdown layout, the digit image and its own
 * Timer. Each run posts a new CountdownLayoutTick to the activity's uiHandler, because views may
 * only be changed on the UI thread.
 */
package cn.brirovia.sh.typingmania;

import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时布局计时器任务
 */
final class CountdownLayoutTimerTask extends TimerTask {

    final GameActivity activity;
    final LinearLayout layout;
    final Timer timer;
    final ImageView imageView;

    CountdownLayoutTimerTask(GameActivity activity, LinearLayout layout, Timer timer, ImageView imageView) {
        super();
        this.activity = activity;
        this.layout = layout;
        this.timer = timer;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // 切换到界面线程执行
        activity.uiHandler.post(new CountdownLayoutTick(this));
    }
}
