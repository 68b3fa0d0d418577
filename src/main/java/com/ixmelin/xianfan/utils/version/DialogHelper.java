package com.ixmelin.xianfan.utils.version;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {

    /**
     * Shows a dialog with a title, a message and two buttons. It can only be closed by a button.
     */
    public static void Confirm(Context context, String title, CharSequence message,
                               String okText, DialogInterface.OnClickListener okListener,
                               String cancelText, DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener)
                .setCancelable(false)
                .show();
    }
}
