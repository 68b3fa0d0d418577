/*
 * Second step of password recovery. doReset checks the two typed passwords locally, then posts the
 * phone number, the new password and the SMS code to the reset endpoint, and reports the outcome
 * through the view. The loading indicator appears only after the local checks pass, and it is
 * hidden in onFinish instead of in each result branch.
 */
package com.ixmelin.xianfan.core.presenter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IGetbackPassword2Contract;

import org.json.JSONException;
import org.json.JSONObject;

public class GetbackPassword2Presenter implements IGetbackPassword2Contract.IPresenter {

    private IGetbackPassword2Contract.IView view;

    public GetbackPassword2Presenter(IGetbackPassword2Contract.IView view) {
        this.view = view;
    }

    @Override
    public void doReset(final String tel, final String smsCode, String password, String password2) {
        // If either field is empty the method stops here, before any request is sent. A null
        // argument throws instead, since equals is called on it.
        if (password.equals("") || password2.equals("")) {
            view.showMessage("请输入密码");
            return;
        }

        // This runs only after the empty check, so two empty strings never reach this message.
        if (!password.equals(password2)) {
            view.showMessage("两次密码不一致");
            return;
        }

        // Validation messages above appear without a loading indicator, because it is shown only
        // from here on.
        view.showLoading();

        // Only the first password is sent; password2 serves only the local match check.
        OkGo.<String>post(Constants.BASE_URL + Constants.GETBACK_PASSWORD)
                .params("phone", tel)
                .params("password", password)
                .params("code", smsCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            // Status 0 means the reset succeeded. Any other status shows the
                            // server's "msg". A body that is not valid JSON shows the network
                            // error.
                            if (status == 0) {
                                view.showMessage("密码重置成功！");
                                view.resetSuccess();
                            } else {
                                view.showMessage(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body, or one without "status", lands here and is shown
                            // as a network error, not as a server message.
                            e.printStackTrace();
                            view.showMessage("网络错误，请重试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport failures show the same text as a malformed body, so the user
                        // cannot tell the two apart.
                        view.showMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideLoading();
                    }
                });
    }
}
