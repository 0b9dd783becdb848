/*
 * Menu screen whose click handler starts the game, rank, study and setting screens, toggles
 * background music with a one-shot frame animation, or opens the TacotyBoxApi default game. All
 * six views share this one listener and are told apart by identity. Menu music is started in
 * onResume and stopped in onPause, so it plays only while this screen is in front. The ad layout
 * and AdManager are torn down in onDestroy.
 */
package cn.brirovia.sh.typingmania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxApi;
import cn.brirovia.sh.typingmania.util.OptionsMenu;
import cn.brirovia.sh.typingmania.util.SoundManager;

import net.adlayout.ad.AdLayout;
import net.adlayout.ad.manager.AdManager;

/**
 * 主入口界面
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private ImageView iv_music, iv_help, iv_setting;
	private Button btn_start_game, btn_rank, btn_tacotybox;
	private AdLayout adLayout;
	
	@Override
	public void onClick(View v) {
		if (v == btn_start_game) {
			startActivity(new Intent(MainActivity.this, GameActivity.class));
		} else if (v == btn_rank) {
			startActivity(new Intent(MainActivity.this, RankActivity.class));
		} else if (v == iv_music) {
			// Flips the state based on isBackgroundOn and then reads it back for the icon, so the
			// icon follows what SoundManager reports after the change rather than the value just
			// passed.
			SoundManager.setSoundEnabled(!SoundManager.isBackgroundOn());
			iv_music.setImageResource(SoundManager.isBackgroundOn() ? R.drawable.main_activity_music_on
					: R.drawable.main_activity_music_off);

			// A new one-shot animation is built on every click and set as the background, so it
			// plays behind the music icon without replacing it; 27 frames at 30 ms each last 810
			// ms.
			AnimationDrawable clickAnimation = new AnimationDrawable();
			// 点击动画的各帧
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_1), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_2), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_3), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_4), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_5), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_6), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_7), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_8), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_9), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_10), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_11), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_12), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_13), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_14), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_15), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_16), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_17), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_18), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_19), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_20), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_21), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_22), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_23), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_24), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_25), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_26), 30);
			clickAnimation.addFrame(getResources().getDrawable(R.drawable.btn_click_27), 30);
			clickAnimation.setOneShot(true);
			iv_music.setBackgroundDrawable(clickAnimation);
			clickAnimation.start();

		} else if (v == iv_help) {
			startActivity(new Intent(MainActivity.this, StudyActivity.class));
		} else if (v == iv_setting) {
			startActivity(new Intent(MainActivity.this, SettingActivity.class));
		}else if(v == btn_tacotybox){
			// Opens the TacotyBoxApi default game; the outcome goes to a MainStartCallback built
			// on this activity.
			TacotyBoxApi.startGameDefault(this, new MainStartCallback(this));
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before the lookups below, because findViewById searches the
		// inflated layout and returns null without it.
		setContentView(R.layout.activity_main);
		
		iv_music = (ImageView) findViewById(R.id.iv_music);
		iv_help = (ImageView) findViewById(R.id.iv_help);
		iv_setting = (ImageView) findViewById(R.id.iv_setting);
		btn_start_game = (Button) findViewById(R.id.btn_start_game);
		btn_rank = (Button) findViewById(R.id.btn_rank);
		btn_tacotybox = (Button)findViewById(R.id.btn_tacoty_box);

		// All six views report to this activity's onClick, which tells them apart by reference.
		iv_music.setOnClickListener(this);
		iv_help.setOnClickListener(this);
		iv_setting.setOnClickListener(this);
		btn_start_game.setOnClickListener(this);
		btn_rank.setOnClickListener(this);
		btn_tacotybox.setOnClickListener(this);
		// Kept only so that onDestroy can release it.
		adLayout = (AdLayout) findViewById(R.id.adlayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// OptionsMenu adds the shared items, and returning super's result keeps the platform
		// default, which shows the menu.
		OptionsMenu.addMenuItems(this, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    protected void onDestroy() {
        // Released before AdManager and before super.onDestroy; the null check covers a layout
        // that has no ad view.
        if (adLayout != null) {
            adLayout.onDestroy();
        }
        AdManager.onDestroy();
        super.onDestroy();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// OptionsMenu handles the item first, then the default handling still runs and decides the
		// return value.
		OptionsMenu.handleMenuItem(this, item);
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.a.a.a.b(this, "YOUR_ANALYTICS_API_KEY");
		// Stops the music whenever this screen leaves the front, including when it starts another
		// screen.
		SoundManager.stopBgm();
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.a.a.a.a(this, "YOUR_ANALYTICS_API_KEY");
		// Runs on every return to the front, not just once, so the menu music restarts after
		// onPause stopped it.
		SoundManager.init(MainActivity.this);
		SoundManager.playMenuBgm(MainActivity.this);
		SoundManager.resumeBgm();
		// 设置背景音乐状态
		iv_music.setImageResource(SoundManager.isBackgroundOn() ? R.drawable.main_activity_music_on
				: R.drawable.main_activity_music_off);
	}
}
