/*
 * A Runnable that shows the quick-input study message as a long toast, using the context that
 * ToastPoster currently holds.
 */
package cn.brirovia.sh.typingmania.util;

import android.widget.Toast;

import cn.brirovia.sh.typingmania.R;

final class ToastRunnable implements Runnable {
    final int messageId;
    final int duration;

    ToastRunnable() {
        messageId = R.string.view_study_msg_input_quick;
        duration = Toast.LENGTH_LONG;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        // The context is read from the static field at run time, so it reflects the latest init or
        // release call.
        Toast.makeText(ToastPoster.appContext, messageId, duration).show();
    }
}
