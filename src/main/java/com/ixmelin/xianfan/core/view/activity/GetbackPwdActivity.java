/*
 * Drives the first step of password recovery. The user types a phone number, the picture code
 * drawn by the VerificationCodeView and an SMS code, and each button hands those raw strings to an
 * IGetbackPasswordContract presenter with no checking here. The presenter answers through the
 * IView methods: toasts, the loading dialog, the SMS button state, and validateSuccess, which
 * forwards its bundle to GetbackPwd2Activity.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.againstsky.verificationcode.VerificationCodeView;
import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IGetbackPasswordContract;
import com.ixmelin.xianfan.core.presenter.GetbackPasswordPresenter;
import com.ixmelin.xianfan.utils.ToastUtils;

public class GetbackPwdActivity extends Activity implements IGetbackPasswordContract.IView {

    @BindView(R.id.vcv)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_validate_code)
    EditText etPicCode;
    @BindView(R.id.et_sms_code)
    EditText etSmsCode;
    @BindView(R.id.tv_get_sms_code)
    TextView tvGetSmsCode;

    private IGetbackPasswordContract.IPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_getback_pwd;
    }

    @Override
    protected void initViews() {
        super.initViews();
        //去掉干扰线
        verificationCodeView.setLineInterfere(false);
        //去掉干扰点
        verificationCodeView.setPointInterfere(false);

        presenter = new GetbackPasswordPresenter(this);
    }

    @OnClick(R.id.tv_next)
    void clickNext() {
        presenter.validateSmsCode(etTel.getText().toString(), etSmsCode.getText().toString());
    }

    /**
     * Sends the typed picture code alongside getVerificationCode(), the code the view is currently
     * drawing; this class does no matching of the two.
     */
    @OnClick(R.id.tv_get_sms_code)
    void clickGetSmsCode() {
        //获取短信验证码
        presenter.getSmsCode(etTel.getText().toString(), etPicCode.getText().toString(), verificationCodeView.getVerificationCode());
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        // LoginActivity.clickForgetPwd finishes the login screen before opening this one, so going
        // back has to start LoginActivity again instead of only finishing.
        go(LoginActivity.class);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void resetBtnStatus(boolean flag, String text) {
        // The presenter controls both whether the SMS button takes taps and its label; with flag
        // false, clickGetSmsCode cannot fire until it is re-enabled.
        tvGetSmsCode.setClickable(flag);
        tvGetSmsCode.setText(text);
    }

    @Override
    public void validateSuccess(Bundle bundle) {
        // This screen is not finished, so backing out of GetbackPwd2Activity returns here.
        go(GetbackPwd2Activity.class, bundle);
    }
}
