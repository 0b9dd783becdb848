/*
 * Drives the frames of one drawing surface on its own thread. run first has the view build and lay
 * out its sprites and starts the game timer, then loops while running is true. Each unpaused pass
 * wipes the view's off-screen bitmap, lets the view draw one frame with at most one queued input,
 * copies that bitmap onto the surface, and sleeps so the pass lasts at least 17 ms. The view sets
 * running to false when its surface is destroyed, which ends the loop after the current pass.
 */
package cn.brirovia.sh.typingmania.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;

/**
 * Per-surface loop: it builds and lays out the sprites, starts the timer, and then draws frames
 * while running is true and the view is not paused.
 */
final class RenderThread extends Thread {
    final TypingManiaBaseView view;
    /**
     * volatile because the flag is cleared from the thread that handles surface destruction while
     * this thread reads it on every pass.
     */
    public volatile boolean running = true;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs this
     * object, so posted runnables run on that thread's looper and not inside run.
     */
    public Handler handler = new Handler();

    public RenderThread(TypingManiaBaseView view) {
        super();
        this.view = view;
    }

    @Override
    public final void run() {
        view.initSprites();
        view.layoutSprites();

        view.timer.start();

        while (running) {
            if (!view.paused) {
                view.frameStart = System.currentTimeMillis();
                if (view.bufferCanvas != null) {
                    // Both calls erase the buffer: the view's paint uses the CLEAR transfer mode,
                    // and drawColor with CLEAR wipes every pixel to transparent, so nothing from
                    // the previous frame remains.
                    view.bufferCanvas.drawPaint(view.paint);
                    view.bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                    // pollInput removes at most one input per frame and gives the empty string
                    // when none is queued, so drawFrame never receives null.
                    view.drawFrame(view.bufferCanvas, view.pollInput());
                }
                // Copy the off-screen buffer onto the surface.
                Canvas canvas = null;
                try {
                    // lockCanvas can fail or give null once the surface is gone; the catch then
                    // logs the error and canvas stays null, so unlockCanvasAndPost is only called
                    // for a canvas that was really locked.
                    canvas = view.holder.lockCanvas();
                    canvas.drawPaint(view.paint);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    if (view.buffer != null) {
                        canvas.drawBitmap(view.buffer, 0, 0, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        view.holder.unlockCanvasAndPost(canvas);
                    }
                }
                view.frameEnd = System.currentTimeMillis();
                // Example: a pass that took 5 ms sleeps 17 - 5 = 12 ms, giving at most about 58
                // frames a second; a pass of 17 ms or more does not sleep.
                long frameTime = view.frameEnd - view.frameStart;
                // Keep each frame at least 17 ms long.
                if (frameTime < 17) {
                    try {
                        sleep(17 - frameTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
