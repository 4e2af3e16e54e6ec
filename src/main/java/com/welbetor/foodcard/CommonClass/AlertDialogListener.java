/*
 * A dialog click handler whose onClick does nothing, for buttons that need no action.
 */
package com.welbetor.foodcard.CommonClass;

import android.content.DialogInterface;

public class AlertDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
}
