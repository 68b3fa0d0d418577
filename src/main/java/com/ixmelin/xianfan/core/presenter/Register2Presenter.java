/*
 * Completes registration with the phone and SMS code from the first step, plus nickname, password
 * and invite code. doRegister rejects an empty nickname or password locally, then shows a loading
 * dialog, disables the button and posts the fields. On status 0 it copies the returned user
 * profile, including the token, into shared preferences, commits, and tells the view. Otherwise it
 * shows the server's msg. onFinish restores the dialog and the button after either outcome.
 */
package com.ixmelin.xianfan.core.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.App;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IRegister2Contract;
import com.ixmelin.xianfan.entity.UserinfoRequestCallbackEntity;

public class Register2Presenter implements IRegister2Contract.IPresenter {
    private IRegister2Contract.IView view;
    private SharedPreferences sp;
    /**
     * One editor is kept for the presenter's lifetime. The puts in onSuccess are staged on it and
     * only persisted by commit.
     */
    private SharedPreferences.Editor editor;

    public Register2Presenter(IRegister2Contract.IView view) {
        this.view = view;
        this.sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }

    @Override
    public void doRegister(String phone, String vali, String nick, String password, String inv) {
        // Only nickname and password are checked here, in that order; an empty nickname is
        // reported first. Phone, code and invite code are sent as given.
        if (nick.equals("")) {
            view.showMessage("请输入昵称");
            return;
        }
        if (password.equals("")) {
            view.showMessage("请输入密码");
            return;
        }
        // The button stays disabled while the request is in flight, which blocks duplicate
        // submissions. onFinish re-enables it.
        view.showLoadingDialog();
        view.resetBtnStatus(false);
        OkGo.<String>post(Constants.BASE_URL + Constants.REGISTER)
                .params("phone", phone)
                .params("password", password)
                .params("invate", inv)
                .params("code", vali)
                .params("avator", "")
                .params("nick", nick)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UserinfoRequestCallbackEntity userinfoRequestCallbackEntity = new Gson().fromJson(response.body(), UserinfoRequestCallbackEntity.class);
                        if (userinfoRequestCallbackEntity.getStatus() == 0) {
                            //保存用户信息
                            editor.putString("userid", userinfoRequestCallbackEntity.getData().getUserid());
                            // Each profile field goes under its own key in the shared preferences
                            // file. Other presenters read "token" from that file.
                            editor.putString("phone", userinfoRequestCallbackEntity.getData().getPhone());
                            editor.putInt("point", userinfoRequestCallbackEntity.getData().getPoint());
                            editor.putInt("invateCount", userinfoRequestCallbackEntity.getData().getInvateCount());
                            editor.putString("key", userinfoRequestCallbackEntity.getData().getKey());
                            editor.putString("inviteQRcode", userinfoRequestCallbackEntity.getData().getInviteQRcode());
                            editor.putString("inviteUrl", userinfoRequestCallbackEntity.getData().getInviteUrl());
                            editor.putInt("dayCount", userinfoRequestCallbackEntity.getData().getDayCount());
                            editor.putString("nick", userinfoRequestCallbackEntity.getData().getNick());
                            editor.putString("token", userinfoRequestCallbackEntity.getData().getToken());
                            // commit writes synchronously, so the stored token is already on disk
                            // when registerSuccess moves the user on.
                            editor.commit();
                            view.showMessage("注册成功！");
                            view.registerSuccess();
                        } else {
                            // A non-zero status keeps the user on this screen and shows the
                            // server's reason.
                            view.showMessage(userinfoRequestCallbackEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        view.showMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the dialog is always
                        // hidden and the button always re-enabled.
                        super.onFinish();
                        view.hideLoadingDialog();
                        view.resetBtnStatus(true);
                    }
                });
    }
}
