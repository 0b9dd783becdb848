/*
 * Shows stored rank records. The first record returned by RecordDatabase.getRecords goes into the
 * time and score views at the top, and the rest fill the list through RankAdapter. The back button
 * finishes this screen and opens a new game instead of returning to the previous screen.
 */
package cn.brirovia.sh.typingmania;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.rank.RankAdapter;
import cn.brirovia.sh.typingmania.model.RankRecord;
import cn.brirovia.sh.typingmania.db.RecordDatabase;
import cn.brirovia.sh.typingmania.util.OptionsMenu;

import java.util.ArrayList;

import net.adlayout.ad.AdLayout;

/**
 * 排名界面
 */
public class RankActivity extends Activity implements View.OnClickListener {
	private ListView lv_rank;
	private Button btn_back;
	private TextView tv_score;
	private TextView tv_time;
	private RankAdapter rankAdapter;
	private AdLayout adLayout;

	@Override
	public void onClick(View v) {
		if (v == btn_back) {
			finish();
			// The game screen is started after finish, so this rank screen does not stay on the
			// back stack.
			startActivity(new Intent(RankActivity.this, GameActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		lv_rank = (ListView) findViewById(R.id.lv_rank);
		btn_back = (Button) findViewById(R.id.btn_back);
		tv_time = (TextView) findViewById(R.id.tv_time);
		tv_score = (TextView) findViewById(R.id.tv_score);

		btn_back.setOnClickListener(this);

		// Records are read once here, so the screen does not refresh if they change while it is
		// open.
		RecordDatabase recordDatabase = new RecordDatabase(this);
		ArrayList<RankRecord> records = recordDatabase.getRecords();
		// 第一条数据单独显示在上方，其余的放进列表.
		if (records.size() > 0) {
			tv_time.setText(records.get(0).getTime());
			tv_score.setText(String.valueOf(records.get(0).getScore()));
			// Removing the first record changes the same list that is passed to the adapter, so
			// the top record is not repeated below. For example, 5 records give one at the top and
			// 4 rows. With no records, the top views keep their layout text and the list is empty.
			records.remove(0);
		}
		rankAdapter = new RankAdapter(this, records);
		lv_rank.setAdapter(rankAdapter);

		adLayout = (AdLayout) findViewById(R.id.adlayout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		OptionsMenu.addMenuItems(this, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adLayout != null) {
			adLayout.onDestroy();
		}
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		OptionsMenu.handleMenuItem(this, item);
		return super.onMenuItemSelected(featureId, item);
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
