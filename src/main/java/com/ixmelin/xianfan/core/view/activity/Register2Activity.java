/*
 * Second step of sign-up: takes the phone number and code passed from the first step, collects
 * nickname, password and invite code, and hands all five to a Register2Presenter. The presenter
 * reports back through the IView methods, which show toasts, toggle whether the finish button can
 * be clicked and, on success, move to MainActivity.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IRegister2Contract;
import com.ixmelin.xianfan.core.presenter.Register2Presenter;
import com.ixmelin.xianfan.utils.ToastUtils;

public class Register2Activity extends Activity implements IRegister2Contract.IView {

    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.tv_finished)
    TextView tvFinished;

    private IRegister2Contract.IPresenter presenter;

    private String tel;
    private String code;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register2;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Requires extras holding tel and code, as RegisterActivity.validateCodeSuccess supplies;
        // without extras getExtras returns null and this line throws.
        tel = bundle.getString("tel");
        code = bundle.getString("code");
        presenter = new Register2Presenter(this);
    }

    @OnClick(R.id.tv_finished)
    void clickRegishter() {

        presenter.doRegister(tel,code,etNick.getText().toString(),etPwd.getText().toString(),etInviteCode.getText().toString());

    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        // Returns to the first step and finishes this one, so the phone number and code must be
        // entered again.
        go(RegisterActivity.class);
        finish();
    }

    @OnClick(R.id.tv_login)
    void clickLogin() {
        go(LoginActivity.class);
        finish();
    }

    /**
     * -----------------------------------------------------
     * ------------------V-IRegister2Contract.IView-----------------
     * -----------------------------------------------------
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void registerSuccess() {
        // Finishing here keeps the sign-up screen off the back stack.
        go(MainActivity.class);
        finish();
    }

    @Override
    public void resetBtnStatus(boolean clickAble) {
        tvFinished.setClickable(clickAble);
    }
}
