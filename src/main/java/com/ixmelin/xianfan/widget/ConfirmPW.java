/*
 * Shows a focusable popup, full width and as tall as its content, centred over a given parent
 * view. It holds a message and confirm and cancel buttons.
 */
package com.ixmelin.xianfan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.callback.OnConfirmedCallback;

/**
 * A popup over the parent view with a message, a confirm and a cancel button. Confirm calls the
 * callback; both buttons close it.
 */
public class ConfirmPW extends PopupWindow {

    /**
     * Used only as the anchor for show(); the popup is placed in this view's window.
     */
    private View parent;

    public ConfirmPW(Context context, String message, View parent, final OnConfirmedCallback callback) {
        super(LayoutInflater.from(context).inflate(R.layout.pw_confirm, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.parent = parent;
        View view = getContentView();
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback runs, so the callback sees the popup already
                // closed.
                dismiss();
                callback.confirmed();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        // Zero offsets keep the popup at the centre of the parent's window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
