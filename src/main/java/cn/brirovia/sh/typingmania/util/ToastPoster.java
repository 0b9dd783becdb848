/*
 * Shows a fixed toast from any thread by posting a ToastRunnable to the Handler given to init.
 * init must run before showToast, and release clears both references. The runnable reads
 * appContext when it runs, not when it is posted.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.Context;
import android.os.Handler;

/**
 * ToastPoster provides service for showing Toast.
 * 
 * 
 */
public final class ToastPoster {
    private static Handler handler;
    static Context appContext;

    public static void init(final Handler h, final Context c) {
        handler = h;
        appContext = c;
    }

    public static void showToast() {
        handler.post(new ToastRunnable());
    }

    public static void release() {
        handler = null;
        appContext = null;
    }
}
