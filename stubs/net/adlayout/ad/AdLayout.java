/*
 * Stand-in for the ad SDK's banner view: an empty layout that shows no ad and logs its release.
 */
package net.adlayout.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class AdLayout extends LinearLayout {

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onDestroy() {
        Log.i("AdLayout", "onDestroy");
    }
}
