/*
 * A button that reports where it sits whenever it is touched. On press it reads its position in
 * the window and passes its label and that position to the listener's onRecord; on release it
 * calls onReset. The label is read from a styled attribute only in the two-argument constructor,
 * so buttons built by the other constructors report a null label.
 */
package cn.brirovia.sh.typingmania.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.RecordListener;

public class KeyboardButton extends Button {
    private RecordListener clickListener;
    /**
     * Reused on every press so no array is allocated per touch; getLocationInWindow fills index 0
     * with x and index 1 with y.
     */
    private int[] location = new int[2];
    private String label;

    public KeyboardButton(Context context) {
        super(context);
    }

    public KeyboardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KeyBoardButton);

        // The attributes must be recycled after the read, which is why the label is copied out
        // first.
        label = attributes.getString(R.styleable.KeyBoardButton_buttonValue);
        attributes.recycle();
    }

    public KeyboardButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The position is read fresh on each press, so it stays correct if the button has
                // moved since the last touch.
                getLocationInWindow(location);
                if (clickListener != null) {
                    clickListener.onRecord(label, location[0], location[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onReset();
                }
                break;
        }
        // The superclass still handles the event, so normal button behaviour such as the pressed
        // state and click handling is kept.
        return super.onTouchEvent(event);
    }

    public void setmKeyboardClickListener(RecordListener clickListener) {
        this.clickListener = clickListener;
    }
}
