/*
 * Holds a rank row's time and score TextViews, stored as the row's tag.
 */
package cn.brirovia.sh.typingmania.rank;

import android.widget.TextView;

final class RankViewHolder {
	TextView timeView;
	TextView scoreView;
}
