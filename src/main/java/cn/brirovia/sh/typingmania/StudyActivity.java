/*
 * Practice screen where each of the 26 letter buttons has this activity as its RecordListener, so
 * every press reaches onRecord. onReset clears only the large keyboard view. Sound, toast posting
 * and vibration helpers are set up in onResume, and toast posting and music are released in
 * onPause, so they follow the screen's time in front.
 */
package cn.brirovia.sh.typingmania;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.listener.RecordListener;
import cn.brirovia.sh.typingmania.util.SoundManager;
import cn.brirovia.sh.typingmania.util.ToastPoster;
import cn.brirovia.sh.typingmania.util.VibrationManager;
import cn.brirovia.sh.typingmania.view.KeyboardButton;
import cn.brirovia.sh.typingmania.view.KeyboardLargeView;
import cn.brirovia.sh.typingmania.view.TypingManiaStudyView;

import net.adlayout.ad.AdLayout;

/**
 * 练习界面：键盘按键的输入显示在KeyboardLargeView上，并交给StudyView处理。
 */
public class StudyActivity extends Activity implements RecordListener {
	private KeyboardButton keyButtonA;
	private KeyboardButton keyButtonB;
	private KeyboardButton keyButtonC;
	private KeyboardButton keyButtonD;
	private KeyboardButton keyButtonE;
	private KeyboardButton keyButtonF;
	private KeyboardButton keyButtonG;
	private KeyboardButton keyButtonH;
	private KeyboardButton keyButtonI;
	private KeyboardButton keyButtonJ;
	private KeyboardButton keyButtonK;
	private KeyboardButton keyButtonL;
	private KeyboardButton keyButtonM;
	private KeyboardButton keyButtonN;
	private KeyboardButton keyButtonO;
	private KeyboardButton keyButtonP;
	private KeyboardButton keyButtonQ;
	private KeyboardButton keyButtonR;
	private KeyboardButton keyButtonS;
	private KeyboardButton keyButtonT;
	private KeyboardButton keyButtonU;
	private KeyboardButton keyButtonV;
	private KeyboardButton keyButtonW;
	private KeyboardButton keyButtonX;
	private KeyboardButton keyButtonY;
	private KeyboardButton keyButtonZ;

	/**
	 * Package-visible, unlike the other views, so other classes in this package can reach the tips
	 * text.
	 */
	TextView tipsText;
	private TypingManiaStudyView studyView;

	private KeyboardLargeView keyboardLargeView;
	/**
	 * Static, so it is created when the class loads and is shared by every instance of this
	 * screen.
	 */
	static Handler handler = new Handler();

	private AdLayout adLayout;

	/**
	 * Only the large view is cleared here; the study view's state is left to its own code.
	 */
	@Override
	public final void onReset() {
		keyboardLargeView.clear();
	}

	/**
	 * Each key press is first drawn on the large view, then passed to the study view. The position
	 * only affects the drawing.
	 */
	@Override
	public final void onRecord(String key, int x, int y) {
		keyboardLargeView.press(key, x, y);

		// 在Study View上做逻辑响应
		studyView.addInput(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study);
		tipsText = (TextView) findViewById(R.id.tv_studyview_tips);

		studyView = (TypingManiaStudyView) findViewById(R.id.typingmaniastudyview);
		// The StudyListener is built on this activity, and resume is called once here rather than
		// in onResume.
		studyView.setmStudyCallback(new StudyListener(this));
		studyView.resume();

		// Every letter button registers this activity, so each button reports its key and position
		// to onRecord. Adding a key takes one lookup and one registration like these.
		keyButtonA = (KeyboardButton) findViewById(R.id.btn_a);
		keyButtonA.setmKeyboardClickListener(this);

		keyButtonB = (KeyboardButton) findViewById(R.id.btn_b);
		keyButtonB.setmKeyboardClickListener(this);

		keyButtonC = (KeyboardButton) findViewById(R.id.btn_c);
		keyButtonC.setmKeyboardClickListener(this);

		keyButtonD = (KeyboardButton) findViewById(R.id.btn_d);
		keyButtonD.setmKeyboardClickListener(this);

		keyButtonE = (KeyboardButton) findViewById(R.id.btn_e);
		keyButtonE.setmKeyboardClickListener(this);

		keyButtonF = (KeyboardButton) findViewById(R.id.btn_f);
		keyButtonF.setmKeyboardClickListener(this);

		keyButtonG = (KeyboardButton) findViewById(R.id.btn_g);
		keyButtonG.setmKeyboardClickListener(this);

		keyButtonH = (KeyboardButton) findViewById(R.id.btn_h);
		keyButtonH.setmKeyboardClickListener(this);

		keyButtonI = (KeyboardButton) findViewById(R.id.btn_i);
		keyButtonI.setmKeyboardClickListener(this);

		keyButtonJ = (KeyboardButton) findViewById(R.id.btn_j);
		keyButtonJ.setmKeyboardClickListener(this);

		keyButtonK = (KeyboardButton) findViewById(R.id.btn_k);
		keyButtonK.setmKeyboardClickListener(this);

		keyButtonL = (KeyboardButton) findViewById(R.id.btn_l);
		keyButtonL.setmKeyboardClickListener(this);

		keyButtonM = (KeyboardButton) findViewById(R.id.btn_m);
		keyButtonM.setmKeyboardClickListener(this);

		keyButtonN = (KeyboardButton) findViewById(R.id.btn_n);
		keyButtonN.setmKeyboardClickListener(this);

		keyButtonO = (KeyboardButton) findViewById(R.id.btn_o);
		keyButtonO.setmKeyboardClickListener(this);

		keyButtonP = (KeyboardButton) findViewById(R.id.btn_p);
		keyButtonP.setmKeyboardClickListener(this);

		keyButtonQ = (KeyboardButton) findViewById(R.id.btn_q);
		keyButtonQ.setmKeyboardClickListener(this);

		keyButtonR = (KeyboardButton) findViewById(R.id.btn_r);
		keyButtonR.setmKeyboardClickListener(this);

		keyButtonS = (KeyboardButton) findViewById(R.id.btn_s);
		keyButtonS.setmKeyboardClickListener(this);

		keyButtonT = (KeyboardButton) findViewById(R.id.btn_t);
		keyButtonT.setmKeyboardClickListener(this);

		keyButtonU = (KeyboardButton) findViewById(R.id.btn_u);
		keyButtonU.setmKeyboardClickListener(this);

		keyButtonV = (KeyboardButton) findViewById(R.id.btn_v);
		keyButtonV.setmKeyboardClickListener(this);

		keyButtonW = (KeyboardButton) findViewById(R.id.btn_w);
		keyButtonW.setmKeyboardClickListener(this);

		keyButtonX = (KeyboardButton) findViewById(R.id.btn_x);
		keyButtonX.setmKeyboardClickListener(this);

		keyButtonY = (KeyboardButton) findViewById(R.id.btn_y);
		keyButtonY.setmKeyboardClickListener(this);

		keyButtonZ = (KeyboardButton) findViewById(R.id.btn_z);
		keyButtonZ.setmKeyboardClickListener(this);

		// onRecord and onReset both use this view, so it must be assigned before either of them
		// runs.
		keyboardLargeView = (KeyboardLargeView) findViewById(R.id.tv_keyboard_large);
		// Kept only so that onDestroy can release it.
		adLayout = (AdLayout) findViewById(R.id.adlayout);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adLayout != null) {
			adLayout.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.a.b(this, "YOUR_ANALYTICS_API_KEY");
		// Releases what onResume set up with ToastPoster.init, pairing each resume with one
		// release.
		ToastPoster.release();
		SoundManager.stopBgm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.a(this, "YOUR_ANALYTICS_API_KEY");
		// The Handler is created here on the UI thread, where onResume runs, so toasts posted
		// through it show on the UI thread.
		ToastPoster.init(new Handler(), this);
		// SoundManager is initialized and its sounds are loaded on every resume, and background
		// music resumes after onPause stopped it; unlike MainActivity, this screen starts no menu
		// music.
		SoundManager.init(this);
		SoundManager.loadSounds(this);
		SoundManager.resumeBgm();
		VibrationManager.init(this);
	}
}
