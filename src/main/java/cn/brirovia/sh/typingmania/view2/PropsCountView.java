/*
 * Draws the Sprite background, then a count string near its centre in white anti-aliased text;
 * setText changes the string shown on the next draw.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.brirovia.sh.typingmania.R;

public final class PropsCountView extends Sprite
{

    private String count = "0";

    private Paint paint = new Paint();

    public PropsCountView(Context context)
    {
        super(context, R.drawable.props_count_back);

        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
    }

    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);

        // The y passed to drawText is the baseline, so the text starts 3 px left of centre with
        // its baseline 3 px below centre. The string is not measured, so longer counts extend to
        // the right.
        canvas.drawText(count, this.bounds.centerX() - 3, this.bounds
                .centerY() + 3, paint);

    }

    public final void setText(String count)
    {
        this.count = count;

    }

}
