/*
 * Draws a falling word tile. Each draw moves it down by elapsed milliseconds times speed, paints a
 * shared background and the word's letter bitmaps, and ends it when its bottom reaches fallLimit.
 * restart picks a word through WordPicker and may roll a bonus, while restartWith takes the word
 * and bonus as given. Both exclude the word's initial, which is included again when the word
 * lands, is completed or is resumed. After highlight, onType draws typed letters marked, advances
 * on a matching letter, shakes the tile after a wrong one and reports each outcome to the
 * ItemListener.
 */
package cn.brirovia.sh.typingmania.view2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ItemListener;

import java.util.Random;
import java.util.UUID;

public final class TypingTextView extends Sprite
{

    /**
     * Sideways steps applied one per onType call. Each half sums to zero (−1 −3 −5 +5 +3 +1), so
     * after all twelve steps the tile is back where it started.
     */
    private static final int[] shakeOffsets =
    { -1, -3, -5, 5, 3, 1, 1, 3, 5, -5, -3, -1 };

    /**
     * Static, so every tile shares one decoded bitmap of each kind; the loaders decode again if it
     * is missing or recycled.
     */
    private static Bitmap selectedBackground;

    private static Bitmap normalBackground;

    private ItemListener listener;

    private WordPicker glyphs;

    private boolean active = true;

    /**
     * Set by reset; no method in this class reads it.
     */
    public boolean detached = false;

    private boolean hasBonus = false;

    private String text = "";

    /**
     * Letters matched so far, which is also the index of the next expected character.
     */
    private int typedCount = 0;

    private boolean highlighted = false;

    private int textWidth;

    /**
     * Starting at the array length means no shake is in progress; a wrong key sets it to 0.
     */
    private int shakeIndex = shakeOffsets.length;

    private int fallLimit;

    /**
     * Pixels per millisecond. updateFall multiplies it by the milliseconds elapsed since lastTime.
     */
    private float speed;

    private long lastTime;

    private int selectedResId = R.drawable.game_text_back_select;

    /**
     * Calling resetTimer after a pause keeps the next updateFall from moving the tile by the whole
     * gap at once.
     */
    private int normalResId = R.drawable.game_text_back;

    private int bonusLevel;

    public TypingTextView(Context context, ItemListener listener,
            WordPicker glyphs)
    {
        super(context);
        this.listener = listener;
        this.glyphs = glyphs;
        // Decodes both shared backgrounds now so that the first draw does not pay for it.
        loadBackground();
        loadSelectedBackground();
    }

    private Bitmap loadSelectedBackground()
    {
        if (selectedBackground == null || selectedBackground.isRecycled())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            selectedBackground = BitmapFactory.decodeStream(context
                    .getResources().openRawResource(selectedResId), null,
                    options);
        }

        return selectedBackground;
    }

    private void updateFall()
    {
        long currentTime = System.currentTimeMillis();
        // With 50 ms elapsed and speed 0.2, the tile moves 10 px down. mapBounds then recomputes
        // bounds from the background size, so the landing check sees the new position.
        matrix.postTranslate(0, (float) (currentTime - lastTime) * speed);
        mapBounds(loadBackground().getWidth(), loadBackground().getHeight());
        this.lastTime = currentTime;

        // Landing ends the word: it stops drawing, includeInitial is called for its text, and the
        // listener gets onLanded.
        if (bounds.bottom >= fallLimit)
        {
            active = false;
            glyphs.includeInitial(this.text);
            listener.onLanded(this);
        }
    }

    public final void setSpeed(float speed)
    {
        this.speed = speed;

        // Negative and infinite values (a wrong key with 3000 ms or less of fall left) are replaced;
        // zero is kept and stops the fall.
        if (this.speed < 0 || Float.isInfinite(this.speed))
        {
            this.speed = 1;
        }

    }

    /**
     * Resets the highlight, typed count and timer, and picks a new word. active, shakeIndex and
     * the position are left as they are; start makes a tile that has landed or finished draw
     * again.
     */
    public final void restart(int fallLimit, float speed)
    {
        highlighted = false;
        lastTime = System.currentTimeMillis();
        this.speed = speed;
        this.fallLimit = fallLimit;
        typedCount = 0;

        this.text = glyphs.pickWord();
        // The initial stays excluded until includeInitial is called on landing, completion or
        // resume.
        glyphs.excludeInitial(this.text);
        textWidth = glyphs.getTextWidth(text);

        // about 15% of the words carry a bonus of level 1 to 3
        hasBonus = false;
        bonusLevel = 0;
        // A fresh generator, seeded from UUID bits, is created on every call. f falls in the bonus
        // range when it lies in (0.2, 0.25), (0.5, 0.55) or (0.8, 0.85): for example, 0.52.
        Random r = new Random(UUID.randomUUID().getMostSignificantBits());
        float f = r.nextFloat();
        if (f > 0.2 && f < 0.25 || f > 0.5 && f < 0.55 || f > 0.8
                && f < 0.85)
        {
            hasBonus = true;
            // The level comes from a second generator seeded with the current time: below 0.3
            // gives 1, below 0.6 gives 2, and otherwise 3, so 0.45 gives level 2.
            f = new Random(System.currentTimeMillis()).nextFloat();
            if (f >= 0.0f && f < 0.3)
            {
                bonusLevel = 1;
            }
            else if (f >= 0.3 && f < 0.6)
            {
                bonusLevel = 2;
            }
            else if (f >= 0.6 && f < 1.0f)
            {
                bonusLevel = 3;
            }
        }
    }

    public final void restartWith(int fallLimit, float speed, String text,
            int bonus)
    {
        highlighted = false;
        lastTime = System.currentTimeMillis();
        this.speed = speed;
        this.fallLimit = fallLimit;

        typedCount = 0;
        this.text = text;
        glyphs.excludeInitial(this.text);
        textWidth = glyphs.getTextWidth(this.text);
        // A bonus of 0 means none; any other value is stored unchanged as the level.
        if (bonus == 0)
        {
            hasBonus = false;
            this.bonusLevel = 0;
        }
        else
        {
            hasBonus = true;
            this.bonusLevel = bonus;
        }

    }

    @Override
    public final void draw(Canvas canvas)
    {
        // An inactive tile neither draws nor falls, because updateFall runs only from draw and
        // onType.
        if (!active) return;
        updateFall();

        canvas.drawBitmap(highlighted ? loadSelectedBackground()
                : loadBackground(), matrix, null);

        canvas.save();
        canvas.clipRect(bounds);

        // Centres the word: with a bounds width of 120 and textWidth 80, letters start 20 px right
        // of bounds.left.
        float x = bounds.left + (bounds.width() - textWidth) / 2;
        for (int i = 0; i < text.length(); i++)
        {
            if (glyphs != null)
            {
                // Letters are drawn unmarked, with their tops at bounds.top. After reset sets
                // glyphs to null, the letters are skipped.
                canvas.drawBitmap(glyphs.getLetterBitmap(String.valueOf(text.charAt(i)), false), x, bounds.top, null);
                x += glyphs.getLetterWidth(String.valueOf(text.charAt(i)));
            }
        }

        canvas.restore();
    }

    public final void onType(Canvas canvas, String letter)
    {
        // A tile that is not highlighted only falls and draws plainly, and the letter is ignored.
        if (!highlighted)
        {
            draw(canvas);
            return;
        }

        if (!active) return;

        // A highlighted tile keeps falling while it is being typed.
        updateFall();

        // shake sideways after a wrong key
        if (shakeIndex < shakeOffsets.length)
        {

            // Moves the tile one shake step sideways, then remaps the bounds so clipping and
            // centring follow it.
            matrix.postTranslate(shakeOffsets[shakeIndex], 0);
            mapBounds(loadBackground().getWidth(), loadBackground().getHeight());
            shakeIndex++;
        }

        canvas.drawBitmap(highlighted ? loadSelectedBackground()
                : loadBackground(), matrix, null);

        canvas.save();
        canvas.clipRect(bounds);
        float x = bounds.left + (bounds.width() - this.textWidth) / 2;
        for (int i = 0; i < text.length(); i++)
        {
            if (glyphs != null)
            {
                // Marks are drawn before this call's letter is checked, so a hit shows on the next
                // call.
                canvas.drawBitmap(glyphs.getLetterBitmap(String.valueOf(text.charAt(i)), i < typedCount), x, bounds.top, null);
                x += glyphs.getLetterWidth(String.valueOf(text.charAt(i)));
            }
        }
        canvas.restore();

        boolean typed = false;
        // Compares the next expected character as a one-character string, so a longer letter never
        // matches. With "cat" and typedCount 1, the letter "a" raises the count to 2.
        if (typedCount < text.length()
                && String.valueOf(text.charAt(typedCount)).equals(letter))
        {
            typed = true;
            typedCount++;
        }

        if (typed)
        {
            listener.onLetterTyped();
            // On completion the tile stops, its initial is included again, and onFinished reports
            // true.
            boolean completed = typedCount == text.length();
            if (completed)
            {
                active = false;
                glyphs.includeInitial(this.text);
                listener.onFinished(this, true);
            }
        }
        else
        {
            // An empty letter is neither hit nor wrong; any other wrong letter starts the shake
            // and calls onWrongKey.
            if (letter.length() > 0)
            {

                shakeIndex = 0;
                listener.onWrongKey(this);
            }
        }

    }

    public final void drawBonus(Canvas canvas)
    {
        // The bonus image comes from BitmapCache by level and is centred horizontally just below
        // the tile's bottom edge.
        if (!active || !hasBonus) return;

        if (hasBonus)
        {

            canvas.drawBitmap(BitmapCache.getBitmap(context, this.bonusLevel), bounds.centerX()
                    - BitmapCache.getBitmap(context, this.bonusLevel).getWidth() / 2, bounds.bottom,
                    null);
        }
    }

    /**
     * Decodes the shared normal background on first use, or after it has been recycled.
     */
    public final Bitmap loadBackground()
    {

        if (normalBackground == null || normalBackground.isRecycled())
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            normalBackground = BitmapFactory.decodeStream(context
                    .getResources().openRawResource(normalResId), null,
                    options);
        }

        return normalBackground;
    }

    public final float getSpeed()
    {
        return speed;
    }

    public final void start()
    {
        active = true;
    }

    /**
     * Clears the glyphs and stops the word, so a detached word is neither drawn nor lands again.
     */
    public final void reset()
    {
        glyphs = null;
        detached = true;
        active = false;

    }

    /**
     * Only stops drawing and falling; unlike landing, it neither includes the initial again nor
     * notifies the listener.
     */
    public final void explode()
    {
        active = false;
    }

    /**
     * Includes the initial again and reports onFinished with false; active is left unchanged.
     */
    public final void resume()
    {
        glyphs.includeInitial(this.text);

        listener.onFinished(this, false);
    }

    public final int getPropType()
    {
        // 0 when the word has no bonus, otherwise the level set by restart or restartWith.
        return bonusLevel;
    }

    public final String getText()
    {
        return text;
    }

    public final void highlight()
    {

        // Only a highlighted tile responds to letters in onType; restart and restartWith clear the
        // flag.
        this.highlighted = true;
    }

    public final void resetTimer()
    {
        this.lastTime = System.currentTimeMillis();
    }

}
