/*
 * Runs the same countdown steps as CountdownLayoutTick, but at 0 it hides only the digit image
 * rather than a surrounding layout. It reads and decrements the same countdown field on
 * GameActivity, so if both tick types ran on one countdown, each period would use up two values.
 */
package cn.brirovia.sh.typingmania;

import android.view.View;

/**
 * 倒计时滴答
 */
final class CountdownTick implements Runnable {
    final CountdownTimerTask task;
        
        CountdownTick(CountdownTimerTask task) {
            super();
            this.task = task;
        }

    @Override
    public final void run() {
        if (task.activity.countdown == 0) {
            task.imageView.setVisibility(View.GONE);
            task.activity.gameView.resume();
            GameActivity.onCountdownFinished(task.activity);
            task.timer.cancel();
        } else if (task.activity.countdown == 3) {
            task.imageView.setImageResource(R.drawable.large_text_3);
        } else if (task.activity.countdown == 2) {
            task.imageView.setImageResource(R.drawable.large_text_2);
        } else if (task.activity.countdown == 1) {
            task.imageView.setImageResource(R.drawable.large_text_1);
        }
        task.activity.countdown--;
    }
}
