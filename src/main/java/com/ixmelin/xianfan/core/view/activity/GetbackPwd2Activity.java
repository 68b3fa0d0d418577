/*
 * Reads the phone and SMS code from the launching intent in initData. On each reset tap it hands
 * them, with both typed passwords, to the presenter, which reports back through the IView methods.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IGetbackPassword2Contract;
import com.ixmelin.xianfan.core.presenter.GetbackPassword2Presenter;
import com.ixmelin.xianfan.utils.ToastUtils;

/**
 * Step two of password recovery. It sends the new password with the phone and SMS code that step
 * one passed as "tel" and "code".
 */
public class GetbackPwd2Activity extends Activity implements IGetbackPassword2Contract.IView {

    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pw_confirm)
    EditText etPwdConfirm;

    private IGetbackPassword2Contract.IPresenter presenter;

    private String tel;
    private String code;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_getback_pwd2;
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a Bundle.
        Bundle bundle = getIntent().getExtras();
        tel = bundle.getString("tel");
        code = bundle.getString("code");
        presenter = new GetbackPassword2Presenter(this);
    }

    @OnClick(R.id.tv_reset)
    void clickReset() {
        // Both fields are passed through raw and unchecked; comparing them is left to the
        // presenter.
        presenter.doReset(tel, code, etPwd.getText().toString(), etPwdConfirm.getText().toString());
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        // Uses the base Activity's shared loading dialog, which is built on first use.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void resetSuccess() {
        // Finishing after starting login takes this screen off the back stack.
        go(LoginActivity.class);
        finish();
    }
}
