/*
 * Shows a short toast on the application context, so callers without a Context of their own can
 * show one.
 */
package com.ixmelin.xianfan.utils;

import android.widget.Toast;

import com.ixmelin.xianfan.app.App;

public class ToastUtils {
    public static void show(String message) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
