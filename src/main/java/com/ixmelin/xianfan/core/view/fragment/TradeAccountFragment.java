/*
 * Binds the WebView, applies WebViewConfig to it and loads the stored accountUrl. When the view
 * goes, it hands the WebView to WebViewConfig.destroy.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.utils.WebViewConfig;

/**
 * Trade account tab: the accountUrl page that the start screen cached.
 */
public class TradeAccountFragment extends Fragment {

    @BindView(R.id.webview)
    WebView webView;

    public static TradeAccountFragment newInstance() {
        return new TradeAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_account, container, false);
        ButterKnife.bind(this, view);
        // Configured before loadUrl, so whatever settings WebViewConfig applies are in place for
        // the first load.
        WebViewConfig.initWebViewConfig(webView);
        webView.loadUrl(getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE).getString("accountUrl", ""));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on each view teardown; if the tab's view is built again, onCreateView binds and
        // loads a new WebView.
        WebViewConfig.destroy(webView);
    }
}
