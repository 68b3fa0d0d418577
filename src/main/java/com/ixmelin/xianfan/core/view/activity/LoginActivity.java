/*
 * Login screen that reads the account and password fields and passes them unchecked to an
 * ILoginContract presenter, which reports back through toasts, resetBtnStatus and loginSuccess.
 * The register link, the forgot-password link and a successful login each open the next screen and
 * finish this one.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.ILoginContract;
import com.ixmelin.xianfan.core.presenter.LoginPresenter;
import com.ixmelin.xianfan.utils.ToastUtils;

/**
 * 登录
 */
public class LoginActivity extends Activity implements ILoginContract.IView {

    @BindView(R.id.et_account)
    EditText etAccount;//账号
    @BindView(R.id.et_pwd)
    EditText etPassword;//密码
    @BindView(R.id.tv_login)
    TextView tvLogin;//登录按钮

    private ILoginContract.IPresenter presenter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new LoginPresenter(this);
    }

    @OnClick(R.id.tv_login)
    void clickLogin(View view) {
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        presenter.login(account, password);
    }

    @OnClick(R.id.tv_register)
    void clickRegister(View view) {
        // Finishing here removes login from the back stack, so the next screen must start
        // LoginActivity itself to come back, as GetbackPwdActivity.clickBack does.
        go(RegisterActivity.class);
        finish();
    }

    @OnClick(R.id.tv_forget_pwd)
    void clickForgetPwd(View view) {
        go(GetbackPwdActivity.class);
        finish();
    }

    @Override
    public void showLoginMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void loginSuccess() {
        go(MainActivity.class);
        finish();
    }

    @Override
    public void resetBtnStatus(boolean flag) {
        // While flag is false the login button ignores taps, so clickLogin cannot run again until
        // it is re-enabled.
        tvLogin.setClickable(flag);
    }
}
