/*
 * Shares the score fixed at construction as plain text. A click on the share button formats the
 * share_content string with the score and opens a system chooser titled with the app name.
 */
package cn.brirovia.sh.typingmania;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

/**
 * 分享点击监听器
 */
final class ShareClickListener implements View.OnClickListener {
    final GameActivity activity;
    final Button shareButton;
    final int score;

    ShareClickListener(GameActivity activity, Button shareButton, int score) {
        super();
        this.activity = activity;
        this.shareButton = shareButton;
        this.score = score;
    }

    @Override
    public final void onClick(View v) {
        if (v == shareButton) {
            // 构造分享信息，包括获得的积分
            String text = String.format(activity.getResources().getString(R.string.share_content), score);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)), 100);
        }
    }
}
