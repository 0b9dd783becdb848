/*
 * Settings screen with three checkboxes bound to the vibration, background and sound booleans in
 * the private typing_mania preferences, each defaulting to true. Every toggle writes its key at
 * once with a synchronous commit, through one editor kept for the activity's life.
 */
package cn.brirovia.sh.typingmania;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import net.adlayout.ad.AdLayout;

/**
 * 设置界面
 */
public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	private CheckBox cb_vibration;
	private CheckBox cb_background;
	private CheckBox cb_sound;
	private AdLayout adLayout;


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == cb_vibration) {
			editor.putBoolean("vibration", isChecked);
			editor.commit();
		} else if (buttonView == cb_background) {
			editor.putBoolean("background", isChecked);
			editor.commit();
		} else if (buttonView == cb_sound) {
			editor.putBoolean("sound", isChecked);
			editor.commit();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		pref = getSharedPreferences("typing_mania", Context.MODE_PRIVATE);
		editor = pref.edit();

		cb_vibration = (CheckBox) findViewById(R.id.cb_vibration);
		cb_background = (CheckBox) findViewById(R.id.cb_background);
		cb_sound = (CheckBox) findViewById(R.id.cb_sound);
		// The listeners are attached before the initial setChecked calls, so a stored value that
		// differs from the layout's starting state fires onCheckedChanged and commits that same
		// value back. For example, a box unchecked in the layout while vibration is stored as true
		// writes true again.
		cb_vibration.setOnCheckedChangeListener(this);
		cb_background.setOnCheckedChangeListener(this);
		cb_sound.setOnCheckedChangeListener(this);

		cb_vibration.setChecked(pref.getBoolean("vibration", true));
		cb_background.setChecked(pref.getBoolean("background", true));
		cb_sound.setChecked(pref.getBoolean("sound", true));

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
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.a(this, "YOUR_ANALYTICS_API_KEY");
	}
}
