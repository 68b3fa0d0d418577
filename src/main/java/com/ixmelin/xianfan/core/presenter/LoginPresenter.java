/*
 * Signs the user in and stores the returned profile. login checks both fields locally, disables
 * the login button, shows a loading dialog, and then posts the credentials. On a status 0 reply it
 * writes the user's fields, including the token that HomePreesnter reads, into the preferences
 * file named by Constants.SP_NAME. onFinish re-enables the button and hides the dialog after both
 * success and error.
 */
package com.ixmelin.xianfan.core.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.App;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.ILoginContract;
import com.ixmelin.xianfan.entity.UserinfoRequestCallbackEntity;

public class LoginPresenter implements ILoginContract.IPresenter {

    private ILoginContract.IView view;

    private SharedPreferences sp;
    /**
     * One editor is kept for the presenter's lifetime and reused on every successful login.
     */
    private SharedPreferences.Editor editor;

    public LoginPresenter(ILoginContract.IView view) {
        this.view = view;

        sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    public void login(String username, String password) {
        // The checks run in order, so with both fields empty only the account message appears.
        if (username.equals("")) {
            view.showLoginMessage("请输入账号！");
            return;
        }
        if (password.equals("")) {
            view.showLoginMessage("请输入密码！");
            return;
        }

        view.showLoadingDialog();
        // The button stays disabled until onFinish, which blocks a second submission while this
        // request is in flight.
        view.resetBtnStatus(false);
        OkGo.<String>post(Constants.BASE_URL + Constants.LOGIN)
                .params("loginname", username)
                .params("password", password)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // Gson maps the body onto the entity by field name, and status and msg are
                        // read from it the same way on both branches.
                        UserinfoRequestCallbackEntity callbackEntity = gson.fromJson(response.body(), UserinfoRequestCallbackEntity.class);
                        if (callbackEntity.getStatus() == 0) {

                            editor.putString("userid", callbackEntity.getData().getUserid());
                            editor.putString("phone", callbackEntity.getData().getPhone());
                            editor.putInt("point", callbackEntity.getData().getPoint());
                            editor.putInt("invateCount", callbackEntity.getData().getInvateCount());
                            editor.putString("key", callbackEntity.getData().getKey());
                            editor.putString("inviteQRcode", callbackEntity.getData().getInviteQRcode());
                            editor.putString("inviteUrl", callbackEntity.getData().getInviteUrl());
                            editor.putInt("dayCount", callbackEntity.getData().getDayCount());
                            editor.putString("nick", callbackEntity.getData().getNick());
                            editor.putString("token", callbackEntity.getData().getToken());
                            // commit writes synchronously. By the time loginSuccess runs, a newly
                            // created HomePreesnter reads the new token.
                            editor.commit();

                            view.showLoginMessage("登录成功！");
                            view.loginSuccess();
                        } else {
                            // A non-zero status shows the server's own message, and nothing is
                            // written to preferences.
                            view.showLoginMessage(callbackEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(Constants.TAG, response.toString());
                        view.showLoginMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideLoadingDialog();
                        // The button is re-enabled after both success and failure, so a failed
                        // attempt can be retried at once.
                        view.resetBtnStatus(true);
                    }
                });
    }
}
