/*
 * Profile screen showing nickname and phone from the launching extras, with links to edit the
 * nickname, change the phone and go back. It registers with EventBus while alive and, on each
 * ResetUserInfoEvent, shows the new nickname and stores it in the bundle it forwards to
 * SetNickActivity.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.entity.ResetUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserinfoActivity extends Activity {

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    private Bundle bundle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The same bundle is forwarded to SetNickActivity, so the "nick" there is the value passed
        // in here, or the last one that a ResetUserInfoEvent brought.
        bundle = getIntent().getExtras();
        tvNick.setText(bundle.getString("nick"));
        tvTel.setText(bundle.getString("tel"));
        // Registration happens in initViews and is undone in onDestroy, so events are received for
        // the whole lifetime of the screen.
        EventBus.getDefault().register(this);
    }

    @OnClick(R.id.ll_nick)
    void clickNick() {
        go(SetNickActivity.class,bundle);
    }

    @OnClick(R.id.ll_tel)
    void clickTel() {
        go(ResetTelActivity.class);
    }

    @OnClick(R.id.iv_back)
    void clickBack(){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRV(ResetUserInfoEvent event) {
        tvNick.setText(event.getValue());
        bundle.putString("nick", event.getValue());
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
