/*
 * The playing mode: words fall down the screen and the player types them. drawFrame runs once per
 * frame on the render thread. It ends an expired double-score period, counts the key, draws the
 * side bar and the prop icons, picks an active note when the key matches the first letter of a
 * note, vibrates when a key selects nothing, advances every note, replaces notes that have
 * detached, raises the number of notes and their speed with elapsed game time, and draws the
 * effects on top. Taps are turned into GameTapHandler runnables, and the static helpers let the
 * listeners change shared state.
 */
package cn.brirovia.sh.typingmania.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.listener.ItemListener;
import cn.brirovia.sh.typingmania.listener.ScoreListener;
import cn.brirovia.sh.typingmania.util.AchievementManager;
import cn.brirovia.sh.typingmania.util.VibrationManager;
import cn.brirovia.sh.typingmania.view2.BombEffect;
import cn.brirovia.sh.typingmania.view2.DoubleScoreEffect;
import cn.brirovia.sh.typingmania.view2.EffectManager;
import cn.brirovia.sh.typingmania.view2.FrozenSprite;
import cn.brirovia.sh.typingmania.view2.GameLifeView;
import cn.brirovia.sh.typingmania.view2.InputRightAnimation;
import cn.brirovia.sh.typingmania.view2.PropsCountView;
import cn.brirovia.sh.typingmania.view2.ScoreView;
import cn.brirovia.sh.typingmania.view2.Sprite;
import cn.brirovia.sh.typingmania.view2.TypingTextView;
import cn.brirovia.sh.typingmania.view2.WordPicker;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

public class TypingManiaGameView extends TypingManiaBaseView {
    /**
     * Slots are reused: a detached note is replaced at the same index in drawFrame, so the list
     * only ever grows.
     */
    ArrayList<TypingTextView> notes = new ArrayList<>();
    FrozenSprite bombSprite;
    FrozenSprite bubbleSprite;
    FrozenSprite doubleScoreSprite;
    ScoreView scoreBar;
    Sprite pauseButton;
    GameLifeView sideBar;

    PropsCountView bombLabel;
    PropsCountView bubbleLabel;
    PropsCountView doubleScoreLabel;

    DoubleScoreEffect doubleScoreEffect;
    InputRightAnimation inputRightAnimation;
    EffectManager bubbleEffects;
    BombEffect bombEffect;
    /**
     * null means the next key chooses a note; updateGameState sets it back to null.
     */
    TypingTextView activeNote;

    ScoreListener gameCallback;
    private ItemListener itemListener = new GameInputListener(this);

    private WordPicker wordPicker;

    long doubleScoreStart;
    int doubleScoreDuration;

    int rightCount;
    /**
     * Counts every frame whose input is non-empty, whether or not the key matched.
     */
    int typedCount;

    AchievementManager achievementManager;

    /**
     * Fall time in milliseconds for new notes; createNote divides the fall distance by it to get
     * the speed, and drawFrame lowers it as the game goes on.
     */
    private int fallTime = 15000;

    public TypingManiaGameView(Context context) {
        super(context);
    }

    public TypingManiaGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TypingManiaGameView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TypingTextView createNote() {
        TypingTextView newNote = new TypingTextView(getContext(), itemListener, wordPicker);
        // Each note seeds its own Random from a fresh UUID, so notes created in the same
        // millisecond still get independent positions.
        long seed = UUID.randomUUID().getMostSignificantBits();
        Random random = new Random(seed);
        float px = random.nextFloat();
        // The note's x range starts at the side bar's right edge. Example: width 720, side bar 80,
        // bomb icon 100 and note 140 wide leave 720 - 80 - 100 - 140 = 400, so px 0.5 places the
        // note at 200 + pivot.
        float pivot = sideBar.getBounds().right;

        // Random horizontal position between the side bar and the props column.
        newNote.placeAt(
                (width - sideBar.bitmap.getWidth() - bombSprite.bitmap.getWidth() - newNote
                        .loadBackground().getWidth())
                        * px + pivot,
                newNote.loadBackground().getWidth(), newNote.loadBackground().getHeight());
        // Example: height 1280, score bar bottom 200 and note height 80 give a distance of 1000,
        // which over 15000 is a speed of about 0.067.
        newNote.restart(
                height,
                (float) (height - scoreBar.getBounds().bottom - newNote.loadBackground()
                        .getHeight())
                        / fallTime);

        return newNote;
    }

    @Override
    protected final void drawFrame(Canvas canvas, String input) {
        // Once doubleScoreDuration has passed since doubleScoreStart, both values drop to 0.
        if (System.currentTimeMillis() - doubleScoreStart > doubleScoreDuration) {
            // With both values 0 the test stays true on each later frame, so they stay 0 until
            // double score is used again.
            doubleScoreStart = 0;
            doubleScoreDuration = 0;
        }

        // The empty string means no key arrived this frame.
        if (input.length() > 0) {
            typedCount++;
        }

        sideBar.draw(canvas);
        bombSprite.draw(canvas);
        bubbleSprite.draw(canvas);
        doubleScoreSprite.draw(canvas);
        bombLabel.draw(canvas);
        bubbleLabel.draw(canvas);
        doubleScoreLabel.draw(canvas);

        // Only while no note is active: the first non-detached note in list order whose text
        // starts with the key wins, and later matching notes are ignored.
        if (activeNote == null) {
            for (int i = 0; i < notes.size(); i++) {
                String start = notes.get(i).getText();
                if (!notes.get(i).detached) {
                    if (start.length() > 0) {
                        if (input.equals(String.valueOf(start.charAt(0)))) {
                            notes.get(i).highlight();
                            activeNote = notes.get(i);
                            break;
                        }
                    }
                }
            }
        }

        // A key that selects no note gives a vibration; once a note is active, keys reach the
        // notes through onType without this check.
        if (input.length() > 0 && activeNote == null) {
            VibrationManager.vibrate();
        }

        // All bonuses are drawn in a pass before any note, so every note is drawn over every
        // bonus.
        for (TypingTextView note : notes) {
            note.drawBonus(canvas);
        }

        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).detached) {
                // A detached note is swapped for a new one without drawing it; the new note first
                // gets onType on the next frame.
                notes.set(i, createNote());
            } else {
                // Every live note gets the same key, not only the active one.
                notes.get(i).onType(canvas, input);
            }
        }

        scoreBar.draw(canvas);
        pauseButton.draw(canvas);

        // More notes and a faster fall as the game goes on.
        double gameTimeInMinutes = timer.getElapsedMinutes();
        // Up to 1 minute: 1 note. Up to 4: 2. Up to 6: 3. After that: 4. The fall time is 15000,
        // then 14000, then 13000 until 7 minutes, then 12000. A new fall time affects only notes
        // created later.
        int nextTarget = 1;
        if (gameTimeInMinutes <= 1) {
            nextTarget = 1;
            fallTime = 15000;
        } else if (gameTimeInMinutes > 1 && gameTimeInMinutes <= 4) {
            nextTarget = 2;
            fallTime = 14000;
        } else if (gameTimeInMinutes > 4 && gameTimeInMinutes <= 6) {
            nextTarget = 3;
            fallTime = 13000;
        } else if (gameTimeInMinutes > 6 && gameTimeInMinutes <= 7) {
            nextTarget = 4;
            fallTime = 13000;
        } else {
            nextTarget = 4;
            fallTime = 12000;
        }

        // The count only rises to the target and is never cut back. Example: at 3.5 minutes the
        // target is 2, so one note is added if the list holds one.
        if (notes.size() < nextTarget) {
            int needed = nextTarget - notes.size();
            for (int i = 0; i < needed; i++) {
                notes.add(createNote());
            }
        }

        inputRightAnimation.draw(canvas);
        bubbleEffects.draw(canvas, width, height);
        bombEffect.draw(canvas);
        doubleScoreEffect.draw(canvas);
    }

    @Override
    public final void resume() {
        // Each note is reset as well as the shared timer, since the notes keep their own timing.
        super.resume();
        for (TypingTextView note : notes) {
            note.resetTimer();
        }
    }

    @Override
    protected final void initSprites() {
        // This runs on the render thread before layoutSprites. wordPicker must exist before the
        // score bar and notes that take it.
        wordPicker = new WordPicker(getContext(), timer);
        // Sprites are created here on the render thread rather than in a constructor, because they
        // need the view's context and the timer used by the word picker.
        achievementManager = new AchievementManager(getContext());

        bombSprite = new FrozenSprite(getContext(), R.drawable.bomb);
        bubbleSprite = new FrozenSprite(getContext(), R.drawable.bubble);
        doubleScoreSprite = new FrozenSprite(getContext(), R.drawable.doublescore);
        scoreBar = new ScoreView(getContext(), wordPicker);
        pauseButton = new Sprite(getContext(), R.drawable.game_pause);
        // The side bar gets a GameResultListener bound to this view, and the bomb effect below
        // gets a GameUpdateListener bound to it.
        sideBar = new GameLifeView(getContext(), new GameResultListener(this));

        bombLabel = new PropsCountView(getContext());
        bubbleLabel = new PropsCountView(getContext());
        doubleScoreLabel = new PropsCountView(getContext());

        bubbleEffects = new EffectManager(getContext());
        bombEffect = new BombEffect(getContext(), new GameUpdateListener(this));

        doubleScoreEffect = new DoubleScoreEffect(getContext());
        inputRightAnimation = new InputRightAnimation(getContext());
    }

    @Override
    protected final void layoutSprites() {
        int scoreBarHeight = scoreBar.bitmap.getHeight();
        float scoreBarWidth = scoreBar.bitmap.getWidth();

        // The score bar is scaled to the full view width. Example: width 1080 and a 720-wide
        // bitmap give a factor of 1.5, applied to both axes.
        float scaleFactor = width / scoreBarWidth;
        scoreBar.setTransform(scaleFactor, scaleFactor, 0, 0);
        // The pause button uses the same factor and sits 10 px from the right edge, moved down by
        // a quarter of the gap between the score bar and button bitmap heights.
        pauseButton.setTransform(scaleFactor, scaleFactor, width
                - pauseButton.bitmap.getWidth() * scaleFactor - 10, (scoreBarHeight - pauseButton
                .bitmap.getHeight()) / 4);

        // Shrink the side bar vertically only when it does not fit below the top bar.
        float barFactor = ((float) height - scoreBar.getBounds().height() - 15)
                / sideBar.bitmap.getHeight();
        // Example: height 1280, a score bar 200 high and a 1200-high side bar leave 1280 - 200 -
        // 15 = 1065, so the bar is scaled by 1065 / 1200, about 0.89, vertically only. The 15 px
        // raise makes the bar overlap the score bar's bottom.
        if (sideBar.bitmap.getHeight() > height - scoreBar.getBounds().height() - 15) {
            sideBar.setTransform(1, barFactor, 0, scoreBar.getBounds().bottom - 15);
        } else {
            sideBar.setTransform(1, 1, 0, scoreBar.getBounds().bottom - 15);
        }

        float propsFactor = ((height - scoreBar.getBounds().height()) / 3)
                / (bombSprite.bitmap.getHeight() + bombLabel.bitmap.getHeight());
        // Each prop icon with its label gets a third of the height below the score bar. Example:
        // 900 px free gives 300 per prop; an icon and label 400 high scale by 300 / 400 = 0.75.
        // Each sprite and label is stacked under the previous one's bottom.
        if (bombSprite.bitmap.getHeight() + bombLabel.bitmap.getHeight() > (((height - scoreBar
                .getBounds().height())) / 3)) {
            bombSprite.setTransform(propsFactor, propsFactor, width
                    - bombSprite.bitmap.getWidth() * propsFactor - 10, scoreBar.getBounds().bottom);
            bombLabel.setTransform(propsFactor, propsFactor, width
                    - bombSprite.bitmap.getWidth() * propsFactor + 3, bombSprite.getBounds().bottom);
            bubbleSprite.setTransform(propsFactor, propsFactor, width
                    - bubbleSprite.bitmap.getWidth() * propsFactor - 10, bombLabel.getBounds().bottom);
            bubbleLabel.setTransform(
                    propsFactor, propsFactor,
                    width - bubbleSprite.bitmap.getWidth() * propsFactor + 3,
                    bubbleSprite.getBounds().bottom);
            doubleScoreSprite.setTransform(propsFactor, propsFactor, width
                    - doubleScoreSprite.bitmap.getWidth() * propsFactor - 10, bubbleLabel.getBounds().bottom);
            doubleScoreLabel.setTransform(propsFactor, propsFactor, width
                    - doubleScoreSprite.bitmap.getWidth() * propsFactor + 3,
                    doubleScoreSprite.getBounds().bottom);
        } else {
            float spriteX = width - bombSprite.bitmap.getWidth() - 10;
            // Unscaled, each label is centred under its icon; in the scaled branch above it starts
            // 3 px right of the icon's left edge.
            float labelX = spriteX + (bombSprite.bitmap.getWidth() - bombLabel.bitmap.getWidth()) / 2;
            bombSprite.setTransform(1, 1, spriteX, scoreBar.getBounds().bottom);
            bombLabel.setTransform(1, 1, labelX, bombSprite.getBounds().bottom);
            bubbleSprite.setTransform(1, 1, spriteX, bombLabel.getBounds().bottom);
            bubbleLabel.setTransform(1, 1, labelX, bubbleSprite.getBounds().bottom);
            doubleScoreSprite.setTransform(1, 1, spriteX, bubbleLabel.getBounds().bottom);
            doubleScoreLabel.setTransform(1, 1, labelX, doubleScoreSprite.getBounds().bottom);
        }
        // setCenter receives the full width and height, not their halves.
        doubleScoreEffect.setCenter(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taps are dropped while paused; otherwise the tap point is handed to
                // postToRenderThread in a GameTapHandler.
                if (!paused) {
                    postToRenderThread(new GameTapHandler(this, x, y));
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void setmGameCallback(ScoreListener mGameCallback) {
        this.gameCallback = mGameCallback;
    }

    /**
     * The word that landed or was finished was the active one, so the next key selects a new word.
     */
    static void updateGameState(TypingManiaGameView view) {
        view.activeNote = null;
    }

    /**
     * Each use adds 10000 ms of double score; drawFrame ends it once that time has passed since
     * doubleScoreStart.
     */
    static void applyDoubleScore(TypingManiaGameView view) {
        // The time is added, not set, so a second use before expiry extends the same period: used
        // twice gives 20000 ms counted from doubleScoreStart.
        view.doubleScoreDuration += 10000;
    }
}
