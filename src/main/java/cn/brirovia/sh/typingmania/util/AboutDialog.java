/*
 * Shows the about dialog from the dialog_about layout and turns two of its text views into
 * tappable links when the dialog is created. Each label's whole text gets one URLSpan. The first
 * opens a publisher search in the app market. The second opens this app's own market page, using
 * the package name read at run time. LinkMovementMethod is what makes the spans react to taps.
 */
package cn.brirovia.sh.typingmania.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import cn.brirovia.sh.typingmania.R;

final class AboutDialog extends AlertDialog {
    private TextView moreAppsView;
    private TextView rateView;

    public AboutDialog(final Context context) {
        super(context);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.app.AlertDialog#onCreate(android.os.Bundle
     * )
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);

        this.moreAppsView = (TextView) this.findViewById(R.id.tv_more_app);
        String moreAppsHref = getContext().getResources().getString(
                R.string.more_apps);
        // The span runs from 0 to the string's full length, so the whole label is one link. For a
        // label of 9 characters it covers indexes 0 through 8, and EXCLUSIVE_EXCLUSIVE keeps the
        // span from growing if text is later inserted at either end.
        SpannableString textSpan = new SpannableString(moreAppsHref);
        textSpan.setSpan(
                new URLSpan("market://search?q=pub:\"Example Games\""), 0,
                moreAppsHref.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        moreAppsView.setText(textSpan);
        moreAppsView.setMovementMethod(LinkMovementMethod.getInstance());

        this.rateView = (TextView) this.findViewById(R.id.tv_rate);
        String rateHref = getContext().getResources().getString(R.string.rate);
        SpannableString rateSpan = new SpannableString(rateHref);
        // The target is built from getPackageName(), so the rate link always points at whichever
        // package is running, not at a fixed id.
        rateSpan.setSpan(new URLSpan("market://details?id="
                + getContext().getPackageName()), 0, rateHref.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rateView.setText(rateSpan);
        rateView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
