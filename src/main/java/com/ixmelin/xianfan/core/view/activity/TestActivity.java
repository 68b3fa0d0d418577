/*
 * Shows the test layout and adds nothing to the base Activity.
 */
package com.ixmelin.xianfan.core.view.activity;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;

public class TestActivity extends Activity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_test;
    }
}
