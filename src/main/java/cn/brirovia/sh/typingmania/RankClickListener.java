/*
 * Opens the rank screen on top of the game activity when the click comes from the rank button
 * given at construction; clicks from any other view are ignored.
 */
package cn.brirovia.sh.typingmania;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 排名点击监听器
 */
final class RankClickListener implements View.OnClickListener {
    final GameActivity activity;
    final Button rankButton;

    RankClickListener(GameActivity activity, Button rankButton) {
        super();
        this.activity = activity;
        this.rankButton = rankButton;
    }

    @Override
    public final void onClick(View v) {
        if (v == rankButton) {
            activity.startActivity(new Intent(activity, RankActivity.class));
        }
    }
}
