/*
 * Loads the user's message list. doGetMessages shows a loading state, posts the stored token, and
 * parses the reply with Gson into a MessageRequestCallbackEntity. Status 0 passes the data to the
 * view; any other status shows the server's msg, and a transport error shows a network-error text.
 * onFinish runs after success or error, so the loading state is always hidden.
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
import com.ixmelin.xianfan.core.contract.IMessageContract;
import com.ixmelin.xianfan.entity.MessageRequestCallbackEntity;

public class MessagePresenter implements IMessageContract.IPresenter {
    private IMessageContract.IView view;
    private SharedPreferences sp;

    public MessagePresenter(IMessageContract.IView view) {
        this.view = view;
        // Reads the app-wide preferences file named by Constants.SP_NAME, where registration
        // stores the token.
        this.sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void doGetMessages() {
        view.showLoading();
        // When no token is stored, an empty string is sent.
        OkGo.<String>post(Constants.BASE_URL + Constants.MESSAGE_LIST)
                .params("token", sp.getString("token", ""))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MessageRequestCallbackEntity messageRequestCallbackEntity = new Gson().fromJson(response.body(), MessageRequestCallbackEntity.class);
                        // Status 0 is the only success case; the data is handed to the view as
                        // parsed.
                        if (messageRequestCallbackEntity.getStatus() == 0) {
                            view.setData(messageRequestCallbackEntity.getData());
                        } else {
                            view.showMessage(messageRequestCallbackEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
