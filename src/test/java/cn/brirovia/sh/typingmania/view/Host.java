/*
 * Helpers that drive a TypingManiaBaseView under Robolectric the way a device would. startSurface
 * or runSurface has to run first, so that the view's render setup exists. After that, frame, type
 * and tap feed it input and draw frames one at a time. words and paused read the view's
 * package-visible state directly. bgm and sounds read private static SoundManager fields through
 * field(), which uses reflection.
 */
package cn.brirovia.sh.typingmania.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import cn.brirovia.sh.typingmania.util.SoundManager;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's part that a device does by itself, for the tests: media that plays, the surface
 * callbacks, frames of the render loop and touches.
 */
public final class Host {

    public static void mediaPlays() {
        // Every media source is given a duration of 1000 ms and no preparation delay, so the app's
        // MediaPlayer calls always find media info for whatever source they set.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Fires the surface callbacks as a device does when the view shows and hides: the render
     * thread builds and lays out the sprites and starts the game clock; the test then draws the
     * frames itself.
     */
    public static void startSurface(TypingManiaBaseView view) throws Exception {
        // Robolectric's fake holder has collected the callbacks that the view registered on its
        // SurfaceHolder.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        // Each callback is destroyed right after it is created, so the render thread joined below
        // can return once its setup is done; from then on, frames are drawn only by frame().
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceDestroyed(holder);
        }
        ((Thread) field(TypingManiaBaseView.class, view, "renderThread")).join();
    }

    /**
     * Creates the view's surface as a device does, with a holder whose canvas draws on a bitmap,
     * so that the app's own render thread draws the frames; returns that thread.
     */
    public static Thread runSurface(TypingManiaBaseView view) throws Exception {
        // The view's width and height must already be set and above zero, because
        // Bitmap.createBitmap throws on a zero size.
        Bitmap screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888);
        // Each lockCanvas returns a new Canvas over the same bitmap, so every frame the render
        // thread draws lands on one shared screen image.
        view.holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                return new Canvas(screen);
            }
        };
        // Unlike startSurface, no surfaceDestroyed follows, so the render thread keeps running its
        // own loop; it is returned so the test can wait on it or inspect it.
        view.surfaceCreated(view.holder);
        return (Thread) field(TypingManiaBaseView.class, view, "renderThread");
    }

    public static int words(TypingManiaGameView view) {
        return view.notes.size();
    }

    public static boolean paused(TypingManiaBaseView view) {
        return view.paused;
    }

    /** One frame of the render loop with the oldest queued key. */
    public static void frame(TypingManiaBaseView view) {
        // Clearing with PorterDuff CLEAR sets every pixel to 0, so sprites from the previous frame
        // don't stay in the buffer.
        view.bufferCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // pollInput takes the oldest queued key, so each call uses at most one key press.
        view.drawFrame(view.bufferCanvas, view.pollInput());
    }

    /** Presses and releases the on-screen key of each letter, one frame each. */
    public static void type(Activity activity, TypingManiaBaseView view, String letters) {
        for (char c : letters.toCharArray()) {
            // Each letter needs a view with the id "btn_" plus that letter in the activity's
            // layout.
            View key = activity.findViewById(activity.getResources().getIdentifier("btn_" + c, "id",
                    activity.getPackageName()));
            // The point (5, 5) is in the key's own coordinates, so it hits the key's top-left
            // corner area whatever the key's size.
            key.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
            key.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
            // One frame per letter lets the key just queued be used before the next letter is
            // pressed.
            frame(view);
        }
    }

    /** A tap on the view, handled as the render thread's handler hands it on. */
    public static void tap(View view, float x, float y) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        // Running the main looper's queued messages makes the tap's handling finish before the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The same time is used for the down time and the event time, with no meta keys, as for a
        // single touch that has just begun.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    public static MediaPlayer bgm() throws Exception {
        // The field is static, so it is read with a null owner.
        return (MediaPlayer) field(SoundManager.class, null, "bgmPlayer");
    }

    public static SoundPool sounds() throws Exception {
        return (SoundPool) field(SoundManager.class, null, "soundPool");
    }

    /** A private field that shows what the app plays or draws. */
    public static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones, so
        // callers pass the declaring class: for example, TypingManiaBaseView.class for
        // renderThread even when the view is a subclass.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
