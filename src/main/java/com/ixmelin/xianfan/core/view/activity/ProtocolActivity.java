/*
 * Displays the activity_protocol layout, keeps no state of its own, and closes when the back icon
 * is tapped.
 */
package com.ixmelin.xianfan.core.view.activity;

import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;

public class ProtocolActivity extends Activity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_protocol;
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }
}
