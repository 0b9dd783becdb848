/*
 * Steps the countdown shared on GameActivity once per tick on the UI thread. Values 3, 2 and 1
 * show the matching digit image. At 0 it hides the layout, resumes the game view, calls
 * onCountdownFinished and cancels the timer. Starting at 3, the ticks show 3, 2 and 1, then finish
 * on the fourth tick, which leaves the counter at -1.
 */
package cn.brirovia.sh.typingmania;

import android.view.View;

/**
 * 倒计时布局滴答
 */
final class CountdownLayoutTick implements Runnable {
    final CountdownLayoutTimerTask task;
        
        CountdownLayoutTick(CountdownLayoutTimerTask task){
            super();
            this.task = task;
        }

    @Override
    public final void run() {
        if (task.activity.countdown == 0) {
            task.layout.setVisibility(View.GONE);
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
