package com.welbetor.foodcard.CommonClass;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog that WebRequest shows while its requests run: a spinner with no text. WebRequest
 * dismisses it once every request key is done, so the user cannot cancel it.
 */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public static CustomProgressDialog ctor(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }
}
