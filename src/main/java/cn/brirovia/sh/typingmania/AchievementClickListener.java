/*
 * Handles any click by opening the TacotyBoxApi unlocked-game screen for the game activity,
 * passing a callback whose success and failure handlers both do nothing.
 */
package cn.brirovia.sh.typingmania;

import android.view.View;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxApi;

/**
 * 成就点击监听器
 */
final class AchievementClickListener implements View.OnClickListener {

    final GameActivity activity;

    AchievementClickListener(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        TacotyBoxApi.startUnlockedGame(activity, new EmptyAchievementCallback(this));
    }
}
