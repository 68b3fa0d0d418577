/*
 * Changes the user's nickname on the server. doResetNick rejects an empty nickname, shows loading,
 * and posts the stored token with the new nick and empty avatar and phone values. On status 0 it
 * posts a ResetUserInfoEvent to the default EventBus, confirms the change and calls resetSuccess.
 * Otherwise it shows the server's msg. Transport errors and malformed bodies show a network-error
 * text, and onFinish hides the loading state after either outcome.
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
import com.ixmelin.xianfan.core.contract.IResetNickContract;
import com.ixmelin.xianfan.entity.ResetUserInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ResetNickPresenter implements IResetNickContract.IPresenter {
    private IResetNickContract.IView view;
    private SharedPreferences sp;

    public ResetNickPresenter(IResetNickContract.IView view) {
        this.view = view;
        this.sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void doResetNick(final String nick) {
        if (nick.equals("")) {
            view.showMessage("请输入昵称");
            return;
        }
        view.showLoading();
        OkGo.<String>post(Constants.BASE_URL + Constants.USER_EDIT)
                .params("token", sp.getString("token", ""))
                .params("nick", nick)
                .params("avator", "")
                .params("phone", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") == 0) {
                                // The event carries 1 and the new nick, so EventBus subscribers
                                // elsewhere can update the displayed name. It is posted before the
                                // view is told.
                                EventBus.getDefault().post(new ResetUserInfoEvent(1, nick));
                                view.showMessage("修改成功！");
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
                        // The failed response is logged before the user sees the generic message.
                        Log.e(Constants.TAG, response.toString());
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
