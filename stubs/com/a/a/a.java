/*
 * Stand-in for the analytics SDK (its jar's class names are obfuscated): a() is called on each
 * screen's resume and b() on its pause; each logs the call and sends nothing.
 */
package com.a.a;

import android.content.Context;
import android.util.Log;

public final class a {

    public static void a(Context context, String key) {
        Log.i("Analytics", "resume " + context.getClass().getSimpleName());
    }

    public static void b(Context context, String key) {
        Log.i("Analytics", "pause " + context.getClass().getSimpleName());
    }
}
