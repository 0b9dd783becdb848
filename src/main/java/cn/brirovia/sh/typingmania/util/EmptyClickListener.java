/*
 * A click listener that does nothing, used for a dialog button that only needs to close the
 * dialog.
 */
package cn.brirovia.sh.typingmania.util;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {

    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.DialogInterface.OnClickListener#onClick(android.content.
     * DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
