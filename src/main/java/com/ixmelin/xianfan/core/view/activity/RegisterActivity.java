/*
 * First step of sign-up: sends the typed phone number to a RegisterPresenter to request a
 * verification code, then sends the number and code for checking. The presenter answers through
 * the IView methods, which change the code button's text and clickability, toggle the next button
 * and, on success, open Register2Activity with the number and code.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IRegisterContract;
import com.ixmelin.xianfan.core.presenter.RegisterPresenter;
import com.ixmelin.xianfan.utils.ToastUtils;

public class RegisterActivity extends Activity implements IRegisterContract.IView {

    @BindView(R.id.tv_get_verify_code)
    TextView tvGetValiCode;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.et_validate_code)
    EditText etValiCode;

    private IRegisterContract.IPresenter presenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new RegisterPresenter(this);
    }

    @OnClick(R.id.tv_get_verify_code)
    void clickGetValiCode() {
        // Sends the field text as typed; the activity itself checks nothing and leaves that to the
        // presenter.
        presenter.getValidateCode(etTel.getText().toString());
    }

    @OnClick(R.id.tv_next)
    void clickNext(View v) {
        presenter.doValidate(etTel.getText().toString(), etValiCode.getText().toString());
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        // Back and the login link both lead to LoginActivity and finish this screen.
        go(LoginActivity.class);
        finish();
    }

    @OnClick(R.id.tv_login)
    void clickLogin() {
        go(LoginActivity.class);
        finish();
    }


    /**
     * -----------------------------------------------------
     * ------------------V-IRegisterContract.IView-----------------
     * -----------------------------------------------------
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void validateCodeSuccess() {
        Bundle bundle = new Bundle();
        // Reads the fields at the moment of success, so Register2Activity receives what they hold
        // then, under the keys tel and code that it reads back.
        bundle.putString("tel",etTel.getText().toString());
        bundle.putString("code",etValiCode.getText().toString());
        go(Register2Activity.class,bundle);
        finish();
    }

    @Override
    public void resetValiBtnText(String text) {
        tvGetValiCode.setText(text);
    }

    @Override
    public void resetValiBtnStatus(boolean clickAble) { tvGetValiCode.setClickable(clickAble); }

    @Override
    public void resetBtnStatus(boolean clickAble) {
        tvNext.setClickable(clickAble);
    }
}
