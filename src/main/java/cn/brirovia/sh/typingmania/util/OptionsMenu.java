/*
 * Adds three options-menu items and handles taps on them: settings, about and feedback. The ids 2,
 * 3 and 4 given in addMenuItems are the same ones handleMenuItem switches on, so the two methods
 * must be changed together.
 */
package cn.brirovia.sh.typingmania.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import cn.brirovia.sh.typingmania.R;
import cn.brirovia.sh.typingmania.SettingActivity;

public final class OptionsMenu {

    public static void addMenuItems(final Context context, final Menu menu) {
        // Every item uses group NONE and order 0, so the menu shows them in the order they are
        // added.
        menu.add(Menu.NONE, 2, 0, context.getResources()
                .getString(R.string.menu_settings));
        menu.add(Menu.NONE, 3, 0, context.getResources()
                .getString(R.string.about));
        menu.add(Menu.NONE, 4, 0, context.getResources()
                .getString(R.string.feedback));
    }

    public static void handleMenuItem(final Context context,
            final MenuItem item) {
        // Ids not listed here fall to the default case and do nothing.
        switch (item.getItemId()) {
        case 2:
            // settings
            Intent settingsIntent = new Intent(context,
                    SettingActivity.class);
            context.startActivity(settingsIntent);
            break;
        case 3:
            // about
            AboutDialog aboutDialog = new AboutDialog(context);
            aboutDialog.show();
            break;
        case 4:
            // feedback
            AlertDialog.Builder feedbackDialog = new AlertDialog.Builder(
                    context).setTitle(context.getText(R.string.feedback)).setMessage(
                    context.getText(R.string.feedback_info));
            feedbackDialog.setPositiveButton(
                    context.getText(R.string.feedback_send),
                    new FeedbackClickListener(context));
            // The negative button's listener is empty, so pressing it only dismisses the dialog.
            // The positive button sends feedback through FeedbackClickListener.
            feedbackDialog.setNegativeButton(
                    context.getText(R.string.feedback_close),
                    new EmptyClickListener()).show();
            break;
        default:
            break;
        }
    }
}
