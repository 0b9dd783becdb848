/*
 * The timer task behind GameTimer. Each run adds one second to its owner's count unless the owner
 * is paused, and it reads and writes the owner's package-private fields directly.
 */
package cn.brirovia.sh.typingmania.view2;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    final GameTimer owner;

    TickTask(GameTimer owner) {
        super();
        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.util.TimerTask#run()
     */
    @Override
    public void run() {
        // This runs on the Timer's background thread, so the count changes outside the thread that
        // reads it.
        if (!owner.paused)
            owner.elapsedSeconds++;
    }
}
