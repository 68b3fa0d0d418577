/*
 * Password change screen: sends the old password, new password and confirmation to a
 * ResetPasswordPresenter when reset is tapped. The presenter drives the loading dialog, toasts and
 * completion through the IView methods, and success simply closes the screen.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IResetPasswordContract;
import com.ixmelin.xianfan.core.presenter.ResetPasswordPresenter;
import com.ixmelin.xianfan.utils.ToastUtils;

public class ResetPasswordActivity extends Activity implements IResetPasswordContract.IView {

    @BindView(R.id.et_old_pwd)
    EditText etOldPwd;
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_pw_confirm)
    EditText etConfirmedPwd;

    private IResetPasswordContract.IPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new ResetPasswordPresenter(this);
    }

    @OnClick(R.id.tv_reset)
    void clickReset(){
        // All three values are sent as typed, empty strings included; this class does no
        // comparison of the new and confirmed passwords.
        presenter.doResetPassword(etOldPwd.getText().toString(),etNewPwd.getText().toString(),etConfirmedPwd.getText().toString());
    }
    @OnClick(R.id.iv_back)
    void clickBack(){
        finish();
    }
    /**
     * -----------------------------------------------------
     * ------------------V-IResetPasswordContract.IView-----------------
     * -----------------------------------------------------
     */

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        // Delegates to the base Activity's dialog, so the presenter controls when it shows and
        // hides.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void resetSuccess() {
        // Closes the screen, returning to whatever opened it.
        finish();
    }
}
