/*
 * Listener for TacotyBoxApi calls that writes one fixed info-level log line on success and a
 * different one on failure, both under the TacotyBox tag, and changes no state.
 */
package cn.brirovia.sh.typingmania;

import android.util.Log;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

/**
 * 成就提交日志回调
 */
final class AchievementLogCallback implements TacotyBoxListener {
    final GameActivity activity;

    AchievementLogCallback(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        Log.i("TacotyBox", "\u63d0\u4ea4\u6210\u5c31\u6210\u529f");
    }

    @Override
    public final void onFailure() {
        Log.i("TacotyBox", "\u63d0\u4ea4\u6210\u5c31\u5931\u8d25");
    }
}
