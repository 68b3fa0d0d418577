/*
 * Shows the phone-change layout with no behavior beyond the base Activity.
 */
package com.ixmelin.xianfan.core.view.activity;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;

public class ResetTelActivity extends Activity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_tel;
    }
}
