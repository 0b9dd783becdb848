/*
 * Stand-in for the ad SDK's manager: it holds no ads and logs its release.
 */
package net.adlayout.ad.manager;

import android.util.Log;

public final class AdManager {

    public static void onDestroy() {
        Log.i("AdManager", "onDestroy");
    }
}
