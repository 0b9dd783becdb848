/*
 * Adapter showing one list row per RankRecord, in list order, with its time and score as text. A
 * RankViewHolder stored as each row view's tag lets recycled rows skip findViewById, and only new
 * rows are inflated.
 */
package cn.brirovia.sh.typingmania.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.model.RankRecord;

import java.util.ArrayList;

public final class RankAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RankRecord> records;
	
	public RankAdapter(Context context, ArrayList<RankRecord> records) {
		inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position itself rather than the record, like getItemId.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RankViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflated without a parent, so the item root's layout_ attributes are ignored.
			convertView = inflater.inflate(R.layout.activity_rank_listview_item, null);
			viewHolder = new RankViewHolder();
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RankViewHolder) convertView.getTag();
		}

		// Reads the list passed to the constructor, not a copy, so it must still hold this
		// position.
		viewHolder.timeView.setText(records.get(position).getTime());
		viewHolder.scoreView.setText(String.valueOf(records.get(position).getScore()));
		return convertView;
	}
}
