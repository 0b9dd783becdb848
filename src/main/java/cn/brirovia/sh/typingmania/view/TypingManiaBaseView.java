/*
 * Abstract base for the game's translucent drawing surfaces. When the surface is created it starts
 * a RenderThread, which calls initSprites, then layoutSprites, then drawFrame once per frame; when
 * the surface is destroyed it stops that thread and the timer. Inputs may be added from any thread
 * through addInput and are taken out one per frame, oldest first, with a shared lock guarding the
 * list. The view keeps an off-screen bitmap the size of the view, which the render thread draws
 * into and then copies to the screen. Frames are only drawn after resume, since the view starts
 * paused.
 */
package cn.brirovia.sh.typingmania.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.brirovia.sh.typingmania.view2.GameTimer;

import java.util.ArrayList;

public abstract class TypingManiaBaseView extends SurfaceView implements SurfaceHolder.Callback {
    private RenderThread renderThread;
    /**
     * Guards pendingInput, which the UI thread fills and the render thread drains.
     */
    private Object inputLock = new Object();
    private ArrayList<String> pendingInput = new ArrayList<>();
    /**
     * Starts true, so no frame is drawn until resume is called; volatile because the render thread
     * reads it on every pass.
     */
    protected volatile boolean paused = true;
    SurfaceHolder holder;
    /**
     * Set up with the CLEAR transfer mode in the constructor, so drawing with it erases rather
     * than paints.
     */
    Paint paint = new Paint();

    /**
     * Allocated in onSizeChanged, so it is null until the view has a non-zero size and the render
     * thread skips drawing into it until then.
     */
    Bitmap buffer;
    Canvas bufferCanvas;

    protected GameTimer timer;

    long frameStart;
    long frameEnd;
    protected int width;
    protected int height;

    public TypingManiaBaseView(Context context) {
        this(context, null);
    }

    public TypingManiaBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypingManiaBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        holder = getHolder();
        holder.addCallback(this);
        // Placing the surface above the window and making it translucent lets views underneath
        // show through the transparent parts of each frame.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        timer = new GameTimer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // A new thread is made for each surface, so the sprites are built and laid out again each
        // time the surface is recreated.
        renderThread = new RenderThread(this);
        renderThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing running lets the render loop finish its current pass and leave run; the thread
        // is not joined here.
        renderThread.running = false;
        timer.stop();
    }

    protected final void postToRenderThread(Runnable r) {
        // Before the first surfaceCreated there is no thread, and the runnable is dropped.
        if (renderThread != null) {
            renderThread.handler.post(r);
        }
    }

    public final void addInput(String input) {
        synchronized (inputLock) {
            pendingInput.add(input);
        }
    }

    public final void pause() {
        paused = true;
        timer.pause();
    }

    public void resume() {
        paused = false;
        timer.resume();
    }

    public final String pollInput() {
        String input = "";
        synchronized (inputLock) {
            // Inputs come out first in, first out, one per call; an empty queue gives the empty
            // string.
            if (pendingInput.size() > 0) {
                input = pendingInput.get(0);
                pendingInput.remove(0);
            }
        }
        return input;
    }

    protected abstract void initSprites();

    protected abstract void layoutSprites();

    protected abstract void drawFrame(Canvas canvas, String input);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height is ignored, keeping the previous buffer and size.
        if (w != 0 && h != 0) {
            width = w;
            height = h;
            if (buffer != null) {
                // The old bitmap is recycled before a new one replaces it, so a resize does not
                // keep two buffers.
                buffer.recycle();
                buffer = null;
            }
            // ARGB_4444 keeps an alpha channel, which the transparent clearing and the translucent
            // surface rely on, at half the memory of ARGB_8888.
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            bufferCanvas = new Canvas(buffer);
        }
    }
}
