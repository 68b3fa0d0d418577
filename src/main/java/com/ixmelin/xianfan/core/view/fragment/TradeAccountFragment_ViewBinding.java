/*
 * Finds the WebView by id under the fragment's root view and stores it into webView; unbind nulls
 * it, once only.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the WebView to TradeAccountFragment.
 */
public class TradeAccountFragment_ViewBinding implements Unbinder {
  private TradeAccountFragment target;

  @UiThread
  public TradeAccountFragment_ViewBinding(TradeAccountFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeAccountFragment target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
