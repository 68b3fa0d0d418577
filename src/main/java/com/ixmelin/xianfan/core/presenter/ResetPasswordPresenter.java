/*
 * Changes the logged-in user's password. doResetPassword requires all three fields to be non-empty
 * and the two new-password entries to match before any request is sent. It then shows loading and
 * posts the stored token with the old and new password. On success the view gets a confirmation
 * and resetSuccess; otherwise it shows the server's msg or a network-error text. onFinish hides
 * the loading state after either outcome.
 */
package com.ixmelin.xianfan.core.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.App;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IResetPasswordContract;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordPresenter implements IResetPasswordContract.IPresenter {
    private IResetPasswordContract.IView view;
    private SharedPreferences sp;

    public ResetPasswordPresenter(IResetPasswordContract.IView view) {
        this.view = view;
        this.sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void doResetPassword(String oldpass, String newpass, String reNewPassword) {
        // One shared prompt covers any empty field, so the user is not told which one is blank.
        if (oldpass.equals("") || newpass.equals("") || reNewPassword.equals("")) {
            view.showMessage("请输入密码");
            return;
        }
        // The match check runs only after all fields are non-empty. The repeated entry is used
        // only here and is not sent.
        if(!newpass.equals(reNewPassword)){
            view.showMessage("新密码两次输入不一致");
            return;
        }
        view.showLoading();
        // The token comes from the same preferences file that registration writes; when it is
        // missing, an empty string is sent.
        OkGo.<String>post(Constants.BASE_URL + Constants.RESET_PASSWORD)
                .params("token", sp.getString("token", ""))
                .params("oldpass", oldpass)
                .params("newpass", newpass)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only status 0 counts as success. Otherwise the server's msg is
                            // shown, and a malformed body shows the network error.
                            if (jsonObject.getInt("status") == 0) {
                                view.showMessage("密码修改成功！");
                                view.resetSuccess();
                            } else {
                                view.showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showMessage("网络错误，请重试！");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The failed response is logged before the generic network message is
                        // shown.
                        Log.e(Constants.TAG, response.toString());
                        view.showMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or error, so loading is hidden even when the
                        // change failed.
                        super.onFinish();
                        view.hideLoading();
                    }
                });
    }
}
