/*
 * Shows a live room in two WebViews: the top one loads the "url" extra, the bottom one the
 * "pushUrl" extra, and the "title" extra becomes the header text. A loading dialog stays up until
 * the top page reports it has finished. Both WebViews are handed to WebViewConfig.destroy when the
 * activity is destroyed.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.utils.WebViewConfig;

public class LiveRoomActivity extends Activity {

    @BindView(R.id.topView)
    WebView webviewLive;
    @BindView(R.id.bottomView)
    WebView webviewPush;
    @BindView(R.id.dragView)
    RelativeLayout dragView;
    @BindView(R.id.tv_room_name)
    TextView tvTitle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The starting intent must carry an extras bundle with url, pushUrl and title; a missing
        // key gives null from getString.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String pushUrl = bundle.getString("pushUrl");
        tvTitle.setText(bundle.getString("title"));
        showLoadingDialog();
        WebViewConfig.initWebViewConfig(webviewLive);
        // Only the top WebView gets this client, so only its page load hides the dialog; the
        // bottom one loads on its own.
        webviewLive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }
        });
        webviewLive.loadUrl(url);
        WebViewConfig.initWebViewConfig(webviewPush);
        webviewPush.loadUrl(pushUrl);
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }

    //释放webView实例，避免内存泄漏
    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewConfig.destroy(webviewLive);
        WebViewConfig.destroy(webviewPush);
    }
}
