/*
 * Shows an enlarged image of a pressed letter key above a text view. press stores the letter and
 * the pressed key's corner, then asks for a redraw; clear empties the letter and asks for a redraw
 * that draws nothing extra. Only the two-argument constructor measures the key sizes and loads the
 * pressed images, one bitmap for each of the 26 lowercase letters, keyed by that letter. onDraw
 * draws the text view first and then the enlarged image, so the image lies over the text.
 */
package cn.brirovia.sh.typingmania.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.R;

import java.util.HashMap;

public class KeyboardLargeView extends TextView {
    /**
     * Holds one decoded bitmap per lowercase letter for the life of the view; onDraw looks the
     * image up by the pressed letter.
     */
    private HashMap<String, Bitmap> pressedBitmaps = new HashMap<>();
    /**
     * An empty string means no key is shown; onDraw tests its length, so it must never be null.
     */
    private String pressedKey = "";
    private int drawX;
    private int drawY;
    private int keyWidth;
    private int pressWidth;
    private int pressHeight;

    public KeyboardLargeView(Context context) {
        super(context);
    }

    public KeyboardLargeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Key a is decoded only to read its width and is then recycled; its size is used for every
        // letter.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_a);
        keyWidth = bitmap.getWidth();
        bitmap.recycle();

        // Likewise, pressed key a is measured and released, and its width and height serve for
        // every pressed image.
        Bitmap pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_a);
        pressWidth = pressedBitmap.getWidth();
        pressHeight = pressedBitmap.getHeight();
        pressedBitmap.recycle();

        pressedBitmaps.put("a", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_a));
        pressedBitmaps.put("b", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_b));
        pressedBitmaps.put("c", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_c));
        pressedBitmaps.put("d", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_d));
        pressedBitmaps.put("e", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_e));
        pressedBitmaps.put("f", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_f));
        pressedBitmaps.put("g", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_g));
        pressedBitmaps.put("h", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_h));
        pressedBitmaps.put("i", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_i));
        pressedBitmaps.put("j", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_j));
        pressedBitmaps.put("k", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_k));
        pressedBitmaps.put("l", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_l));
        pressedBitmaps.put("m", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_m));
        pressedBitmaps.put("n", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_n));
        pressedBitmaps.put("o", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_o));
        pressedBitmaps.put("p", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_p));
        pressedBitmaps.put("q", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_q));
        pressedBitmaps.put("r", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_r));
        pressedBitmaps.put("s", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_s));
        pressedBitmaps.put("t", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_t));
        pressedBitmaps.put("u", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_u));
        pressedBitmaps.put("v", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_v));
        pressedBitmaps.put("w", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_w));
        pressedBitmaps.put("x", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_x));
        pressedBitmaps.put("y", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_y));
        pressedBitmaps.put("z", BitmapFactory.decodeResource(getResources(), R.drawable.keyboard_click_z));
    }

    public KeyboardLargeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void clear() {
        // Resetting to the empty string, not null, keeps the length test in onDraw valid.
        pressedKey = "";
        invalidate();
    }

    /**
     * x and y are the pressed key's top-left corner, in the coordinates onDraw draws with; the
     * image is placed relative to that corner.
     */
    public final void press(String key, int x, int y) {
        pressedKey = key;
        drawX = x;
        drawY = y;
        // invalidate schedules onDraw rather than drawing at once, so several press calls between
        // frames show only the last key.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with keyWidth 60, pressWidth 100 and pressHeight 120: a press at (200, 500)
        // draws at x 200 - (100 - 60) / 2 = 180 and y 500 - 120 = 380, so the image's bottom edge
        // meets the key's top.
        if (pressedKey.length() != 0) {
            // The enlarged key is centred over the pressed key and drawn above it.
            canvas.drawBitmap(pressedBitmaps.get(pressedKey), drawX - (pressWidth - keyWidth) / 2,
                    drawY - pressHeight, null);
        }
    }
}
