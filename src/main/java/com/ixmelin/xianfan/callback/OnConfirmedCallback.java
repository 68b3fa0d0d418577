/*
 * Declares one no-argument method, confirmed, for listeners to implement.
 */
package com.ixmelin.xianfan.callback;

public interface OnConfirmedCallback {
    void confirmed();
}
