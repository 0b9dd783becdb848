/*
 * Handles the positive button of the feedback dialog by opening an email-compose activity. The
 * message gets a fixed subject, and its body has a device line followed by the app's feedback
 * declaration text. When no app can take the mailto intent, the resulting exception is only
 * printed and nothing else happens.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.brirovia.sh.typingmania.R;

final class FeedbackClickListener implements DialogInterface.OnClickListener {
    final Context context;

    FeedbackClickListener(final Context context) {
        this.context = context;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content
     * .DialogInterface, int)
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        try {
            Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
            feedbackIntent.setData(Uri.parse("mailto:support@app.example"));
            feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "TypingMania feedback");
            // The first body line joins device model, SDK value and release with underscores, for
            // example "Model_19_4.4", and a newline separates it from the declaration.
            StringBuffer body = new StringBuffer();
            body.append(Build.MODEL).append("_");
            body.append(Build.VERSION.SDK).append("_");
            body.append(Build.VERSION.RELEASE).append("\n")
                    .append(context.getText(R.string.feedback_declaration));
            feedbackIntent.putExtra(Intent.EXTRA_TEXT, body.toString());
            // startActivity is called on the context given to the constructor, so that context
            // must be able to launch activities.
            this.context.startActivity(feedbackIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
