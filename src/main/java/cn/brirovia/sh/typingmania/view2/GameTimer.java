/*
 * Counts whole seconds of play using a java.util.Timer that runs a TickTask once a second. The
 * task increments elapsedSeconds unless the paused flag is set. pause and resume only flip that
 * flag, while start and stop create and cancel the Timer. The readers below format or convert the
 * shared counter.
 */
package cn.brirovia.sh.typingmania.view2;

import java.util.Timer;

/**
 * GameTimer.<br>
 * Counts elapsed seconds while not paused.
 * 
 * 
 */
public final class GameTimer {
    private Timer timer;
    long elapsedSeconds;
    boolean paused = false;

    public void start() {
        timer = new Timer();
        // A delay of 0 makes the first tick run right away, so the count reaches 1 at start
        // instead of after one second.
        timer.schedule(new TickTask(this), 0, 1000);
    }

    public void stop() {
        // Cancelling keeps elapsedSeconds as it is, and a later start continues from that value
        // with a new Timer.
        if (timer != null)
            timer.cancel();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public double getElapsedMinutes() {
        // Floating-point division keeps fractions, so 90 seconds gives 1.5.
        return (double) elapsedSeconds / 60;
    }

    /**
     * Builds "h:m:s" without zero padding. For 3725 seconds the hour is 1, the remainder 125 gives
     * minute 2 and second 5, which yields "1:2:5". For 3630 the remainder 30 is under 60, which
     * yields "1:0:30". For 65 it yields "0:1:5".
     */
    public String formatElapsed() {
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (elapsedSeconds >= 3600) {
            hour = (int) (elapsedSeconds / 3600);
            if (elapsedSeconds % 3600 >= 60) {
                minute = (int) ((elapsedSeconds % 3600) / 60);
                second = (int) ((elapsedSeconds % 3600) % 60);
            } else {
                second = (int) (elapsedSeconds % 3600);
            }
        } else {
            minute = (int) (elapsedSeconds / 60);
            second = (int) (elapsedSeconds % 60);
        }
        return hour + ":" + minute + ":" + second;

    }
}
