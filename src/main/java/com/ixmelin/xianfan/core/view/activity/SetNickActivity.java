/*
 * Nickname editing screen: fills the field from the nick extra, lets the user clear or edit it,
 * and sends the text to a ResetNickPresenter on save. The presenter drives toasts, the loading
 * dialog and completion, which closes the screen.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IResetNickContract;
import com.ixmelin.xianfan.core.presenter.ResetNickPresenter;
import com.ixmelin.xianfan.utils.ToastUtils;

public class SetNickActivity extends Activity implements IResetNickContract.IView {

    @BindView(R.id.et_nick)
    EditText etNick;

    private IResetNickContract.IPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_nick;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Requires extras; UserinfoActivity forwards its bundle, so the nick shown is whatever
        // that screen last held.
        etNick.setText(bundle.getString("nick"));
        presenter = new ResetNickPresenter(this);
    }

    @OnClick(R.id.tv_save)
    void clickSave(){
        presenter.doResetNick(etNick.getText().toString());
    }

    @OnClick(R.id.iv_back)
    void clickBack(){
        finish();
    }
    @OnClick(R.id.iv_delete)
    void clickClear(){
        // Only empties the field; nothing is sent until save is tapped.
        etNick.setText("");
    }
    /**
     * -----------------------------------------------------
     * ------------------V-IResetNickContract.IView-----------------
     * -----------------------------------------------------
     */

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
    public void resetSuccess() {
        // Closes without passing a result back.
        finish();
    }
}
