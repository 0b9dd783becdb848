/*
 * Callback for TacotyBoxApi.startUnlockedGame whose success and failure handlers do nothing, so
 * the outcome is ignored; it keeps a reference to the click listener that created it.
 */
package cn.brirovia.sh.typingmania;

import cn.brirovia.puzzlebox.sdk.api.TacotyBoxListener;

/**
 * 成就空回调
 */
final class EmptyAchievementCallback implements TacotyBoxListener {
    final AchievementClickListener parent;
    
    EmptyAchievementCallback(AchievementClickListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onSuccess() {

    }

    @Override
    public final void onFailure() {

    }
}
