package com.ixmelin.common.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.ixmelin.xianfan.R;

/**
 * Base of every screen. It sets the layout the subclass names, binds its views, then runs the
 * initViews and initData hooks, and offers navigation and one loading dialog.
 */
public abstract class Activity extends FragmentActivity {

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        // The bindings are never cleared, so subclasses can still use their views in onDestroy.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected abstract int getContentLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    public void go(Class<?> cls) {
        go(cls, null);
    }

    public void go(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.loading));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
