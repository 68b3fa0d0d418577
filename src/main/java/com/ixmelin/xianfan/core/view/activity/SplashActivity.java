/*
 * Startup screen that fetches app configuration with a POST, stores it in shared preferences and
 * in App, then routes by the saved token. The request runs while a loading dialog is shown; its
 * callback parses the JSON and either saves five strings on status 0 or toasts the message
 * otherwise. onFinish runs after success or error alike and decides the next screen.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.app.App;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.entity.ConfigRequestCallbackEntity;
import com.ixmelin.xianfan.utils.ToastUtils;

public class SplashActivity extends Activity {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        showLoadingDialog();
        getConfig();
        // sp and editor are set after the request is started; the callbacks use them, so this
        // depends on the callbacks arriving after initData returns.
        sp = getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE);
        editor = sp.edit();
    }


    private void getConfig(){
        OkGo.<String>post(Constants.BASE_URL + Constants.CONFIG)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        ConfigRequestCallbackEntity entity = gson.fromJson(response.body(), ConfigRequestCallbackEntity.class);
                        if (entity.getStatus() == 0) {
                            editor.putString("shareTitle",entity.getData().getShareTitle());
                            editor.putString("shareContent",entity.getData().getShareContent());
                            editor.putString("shareImage",entity.getData().getShareImage());
                            editor.putString("accountUrl",entity.getData().getAccountUrl());
                            editor.putString("introductionText",entity.getData().getIntroductionText());
                            // commit writes synchronously, before App is given the same data.
                            editor.commit();
                            App.setConfig(entity.getData());

                        } else {
                                ToastUtils.show(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors are only logged; onFinish still routes onward.
                        Log.e(Constants.TAG, response.toString());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A missing or empty token leads to LoginActivity; any other value, such
                        // as a stored token, leads to MainActivity.
                        if(sp.getString("token","").equals("")){
                            go(LoginActivity.class);
                        }else{
                            go(MainActivity.class);
                        }
                        hideLoadingDialog();
                        // Finishing keeps the splash screen out of the back stack.
                        finish();
                    }
                });
    }


}
