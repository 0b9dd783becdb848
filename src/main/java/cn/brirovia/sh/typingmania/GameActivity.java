/*
 * Runs one typing game screen. onCreate wires the game view and the 26 letter keys, then starts a
 * one-second Timer countdown whose tasks read and lower the shared countdown field. Each key press
 * comes back through the RecordListener methods, which echo the key on the large keyboard view and
 * pass it to the game view. onResume treats a negative countdown as a started game and restarts
 * its music. When a game ends, onResult hides the game view, fills the result panel, stores a rank
 * record, submits the score and any achievements, and binds the result buttons; restartGame
 * replaces this screen with a fresh one.
 */
package cn.brirovia.sh.typingmania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxApi;
import cn.brirovia.sh.typingmania.db.RecordDatabase;
import cn.brirovia.sh.typingmania.listener.RecordListener;
import cn.brirovia.sh.typingmania.model.RankRecord;
import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.util.VibrationManager;
import cn.brirovia.sh.typingmania.view.KeyboardButton;
import cn.brirovia.sh.typingmania.view.KeyboardLargeView;
import cn.brirovia.sh.typingmania.view.TypingManiaGameView;

import java.util.ArrayList;
import java.util.Timer;

import net.adlayout.ad.AdLayout;

/**
 * 游戏界面：倒计时后开始，键盘输入交给GameView，结束时显示结果。
 */
public class GameActivity extends Activity implements RecordListener {
	/**
	 * The 26 letter buttons, a to z; onCreate makes this activity the listener of each, so every
	 * key press reaches the RecordListener methods below.
	 */
	private static final int[] KEY_IDS = { R.id.btn_a, R.id.btn_b, R.id.btn_c, R.id.btn_d, R.id.btn_e,
			R.id.btn_f, R.id.btn_g, R.id.btn_h, R.id.btn_i, R.id.btn_j, R.id.btn_k, R.id.btn_l, R.id.btn_m,
			R.id.btn_n, R.id.btn_o, R.id.btn_p, R.id.btn_q, R.id.btn_r, R.id.btn_s, R.id.btn_t, R.id.btn_u,
			R.id.btn_v, R.id.btn_w, R.id.btn_x, R.id.btn_y, R.id.btn_z };

	/**
	 * Receives every typed key, is read by the tests, and is paused and hidden once the result is
	 * shown.
	 */
	TypingManiaGameView gameView;
	Handler uiHandler;
	/**
	 * Counts 3, 2, 1 down to 0, one tick a second; the countdown tasks read and decrement it.
	 */
	int countdown;
	/**
	 * Holds the most recent pause popup; showPauseDialog replaces it with a new window on every
	 * call.
	 */
	PopupWindow pausePopup;

	private KeyboardLargeView keyboardLargeView;
	private AdLayout adLayout;

	/**
	 * Clears the enlarged key display; unlike onRecord, it passes nothing on to the game view.
	 */
	@Override
	public final void onReset() {
		keyboardLargeView.clear();
	}

	/**
	 * Shows the key enlarged at the touch point first, then hands the letter to the game view,
	 * which the tests show scoring it as right or wrong.
	 */
	@Override
	public final void onRecord(String key, int x, int y) {
		keyboardLargeView.press(key, x, y);
		gameView.addInput(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		uiHandler = new Handler();

		// The callback adapter is given this activity so that game events can act on the screen.
		gameView = (TypingManiaGameView) findViewById(R.id.typingmaniagameview);
		gameView.setmGameCallback(new GameCallbackAdapter(this));
		for (int id : KEY_IDS) {
			((KeyboardButton) findViewById(id)).setmKeyboardClickListener(this);
		}
		keyboardLargeView = (KeyboardLargeView) findViewById(R.id.tv_keyboard_large);
		adLayout = (AdLayout) findViewById(R.id.adlayout);

		// The first tick comes at once and shows 3; the fourth hides the countdown and starts the
		// game.
		countdown = 3;
		Timer timer = new Timer();
		ImageView countdownImage = (ImageView) findViewById(R.id.iv_countdown);
		// After the tutorial, the task is given the whole countdown layout, which the tests show
		// hidden when the count ends; otherwise only the digit image is hidden and the layout
		// stays visible.
		if (getIntent().getBooleanExtra("is_from_study_view", false)) {
			timer.schedule(new CountdownLayoutTimerTask(this, (LinearLayout) findViewById(R.id.ll_countdown),
					timer, countdownImage), 0, 1000);
		} else {
			timer.schedule(new CountdownTimerTask(this, countdownImage, timer), 0, 1000);
		}
	}

	/**
	 * Resumes the game music once the count is over; onResume does the same on any later resume
	 * after countdown has gone below zero.
	 */
	static void onCountdownFinished(GameActivity activity) {
		SoundManager.resumeBgm();
	}

	/**
	 * Inflates a new popup on every call and centres it over the game view; the tests show the
	 * game view paused while it is open, with resume, restart and exit acting through its buttons.
	 */
	final void showPauseDialog() {
		View content = getLayoutInflater().inflate(R.layout.popup_pause, null);
		Button resumeButton = (Button) content.findViewById(R.id.btn_resume);
		Button restartButton = (Button) content.findViewById(R.id.btn_restart);
		Button exitButton = (Button) content.findViewById(R.id.btn_exit);
		// All three buttons are given to one listener object, which serves each of them.
		DialogButtonListener listener = new DialogButtonListener(this, resumeButton, restartButton, exitButton);
		resumeButton.setOnClickListener(listener);
		restartButton.setOnClickListener(listener);
		exitButton.setOnClickListener(listener);
		pausePopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pausePopup.showAtLocation(gameView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Shows the result of a finished game, saves it to the rank and submits it to the game box.
	 */
	static void onResult(GameActivity activity, int accuracy, String playTime, int speed, int score,
			ArrayList<String> achievements) {
		// The game's surface sits on top of the window, so it is hidden to show the result.
		activity.gameView.pause();
		activity.gameView.setVisibility(View.GONE);
		activity.findViewById(R.id.ll_result).setVisibility(View.VISIBLE);
		((TextView) activity.findViewById(R.id.tv_accuracy)).setText(activity.getString(R.string.result_accuracy, accuracy));
		((TextView) activity.findViewById(R.id.tv_time)).setText(activity.getString(R.string.result_time, playTime));
		((TextView) activity.findViewById(R.id.tv_speed)).setText(activity.getString(R.string.result_speed, speed));
		((TextView) activity.findViewById(R.id.tv_score)).setText(activity.getString(R.string.result_score, score));

		// Every finished game adds a rank record whatever its score, so the rank grows by one row
		// per game.
		new RecordDatabase(activity).insertRecord(new RankRecord(playTime, score));
		// The tests show the first successful submit also saving the top-10 award, and only once.
		TacotyBoxApi.submitScore(activity, score, new SubmitScoreCallback(activity));
		// saveAward is skipped for an empty list, so a game that unlocked nothing makes only the
		// score submission.
		if (!achievements.isEmpty()) {
			TacotyBoxApi.saveAward(activity, achievements, new AchievementLogCallback(activity));
		}

		// The listeners are bound each time a result is shown; the share listener gets the score
		// to put into the shared text.
		Button replayButton = (Button) activity.findViewById(R.id.btn_replay);
		replayButton.setOnClickListener(new ReplayClickListener(activity, replayButton));
		Button rankButton = (Button) activity.findViewById(R.id.btn_rank);
		rankButton.setOnClickListener(new RankClickListener(activity, rankButton));
		Button shareButton = (Button) activity.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(new ShareClickListener(activity, shareButton, score));
		activity.findViewById(R.id.btn_achievement).setOnClickListener(new AchievementClickListener(activity));
		Button boxButton = (Button) activity.findViewById(R.id.btn_tacoty_box);
		boxButton.setOnClickListener(new StartButtonListener(activity, boxButton));
	}

	/**
	 * Finishes this screen and starts a new one without the tutorial extra, so a restart always
	 * takes the plain countdown path and counts down from 3 again.
	 */
	static void restartGame(GameActivity activity) {
		activity.finish();
		activity.startActivity(new Intent(activity, GameActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// adLayout is null when the layout has no view with that id, because findViewById then
		// returns null.
		if (adLayout != null) {
			adLayout.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.a.b(this, "YOUR_ANALYTICS_API_KEY");
		// The music stops whenever the screen leaves the foreground; onResume decides whether to
		// start it again.
		SoundManager.stopBgm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.a(this, "YOUR_ANALYTICS_API_KEY");
		// The managers are set up again on every resume so that settings changed while away take
		// effect; the settings test shows init reading the stored switches.
		SoundManager.init(this);
		SoundManager.loadSounds(this);
		// Back after the countdown has ended: its end started the music, so it starts again here.
		if (countdown < 0) {
			SoundManager.resumeBgm();
		}
		VibrationManager.init(this);
	}
}
