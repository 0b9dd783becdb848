/*
 * Stand-in for the game-box SDK's result listener (the SDK is not available here; see README).
 */
package cn.brirovia.puzzlebox.sdk.api;

public interface TacotyBoxListener {

    void onSuccess();

    void onFailure();
}
