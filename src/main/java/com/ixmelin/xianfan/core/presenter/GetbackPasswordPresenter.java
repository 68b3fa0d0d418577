/*
 * First step of password recovery: requesting an SMS code and then verifying it. getSmsCode checks
 * the phone and image code locally, starts a 60-second countdown that disables the resend button,
 * and posts the send-code request. validateSmsCode posts the phone and code, and on success hands
 * both to the view in a Bundle. The countdown state is shared between a Timer thread, which
 * decrements time each second, and a Handler, which updates the button and, at zero, cancels the
 * timer and resets time to 60.
 */
package com.ixmelin.xianfan.core.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IGetbackPasswordContract;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class GetbackPasswordPresenter implements IGetbackPasswordContract.IPresenter {

    private IGetbackPasswordContract.IView view;

    public GetbackPasswordPresenter(IGetbackPasswordContract.IView view) {
        this.view = view;
    }

    private Timer timer;
    private TimerTask task;
    private int time = 60;
    /**
     * The handler is bound to the thread that creates the presenter, so button updates run there
     * and not on the timer thread. The message content is ignored; only the current time is read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // time starts at 60, so the first tick shows 59 with the button disabled. The tick
            // that brings time to 0 re-enables the button and stops the timer.
            if (time > 0) {
                view.resetBtnStatus(false, time + "秒后重新发送");
            } else {
                view.resetBtnStatus(true, "获取验证码");
                task.cancel();
                timer.cancel();
                // Resetting time makes the next countdown start from 60 again.
                time = 60;
            }
        }
    };

    /**
     * Each call creates a new Timer and task and overwrites both fields. The handler cancels
     * whichever pair the fields hold when time reaches zero.
     */
    public void runTimer() {
        this.timer = new Timer();
        this.task = new TimerTask() {
            @Override
            public void run() {
                time--;
                handler.sendEmptyMessage(0);
            }
        };
        // The first tick comes after 100 ms and the rest follow every 1000 ms, so 60 ticks take
        // about a minute.
        timer.schedule(task, 100, 1000);
    }

    @Override
    public void getSmsCode(String phone, String imageCode, String sess) {
        if (phone.equals("") || imageCode.equals("")) {
            view.showMessage("请输入手机号和图片验证码！");
            return;
        }

        // The typed image code must equal sess exactly, case included. On a mismatch no request is
        // sent and no countdown starts.
        if (!imageCode.equals(sess)) {
            view.showMessage("图片验证码不正确！");
            return;
        }

        // The countdown starts before the request is sent and keeps running even if the request
        // fails.
        runTimer();

        OkGo.<String>post(Constants.BASE_URL + Constants.SEND_PHONE_CODE)
                .params("phone", phone)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(Constants.TAG, response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            // Only a non-zero status is reported. On success nothing is shown, and
                            // the running countdown is the only feedback.
                            if (status != 0) {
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
                        view.showMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        // Nothing is hidden here because getSmsCode never shows a loading
                        // indicator.
                        super.onFinish();

                    }
                });
    }

    @Override
    public void validateSmsCode(final String tel, final String smsCode) {
        // The checks run in order, so with both fields empty only the phone message appears.
        if (tel.equals("")) {
            view.showMessage("请输入手机号码");
            return;
        }

        if (smsCode.equals("")) {
            view.showMessage("请输入短信验证码");
            return;
        }

        view.showLoading();

        OkGo.<String>post(Constants.BASE_URL + Constants.VERIFY_CODE)
                .params("phone", tel)
                .params("code", smsCode)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(Constants.TAG, response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int status = jsonObject.getInt("status");
                            // On status 0 the phone and code go to the view under the keys "tel"
                            // and "code".
                            if (status != 0) {
                                view.showMessage(jsonObject.getString("msg"));
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("tel", tel);
                                bundle.putString("code", smsCode);
                                view.validateSuccess(bundle);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showMessage("网络错误，请重试！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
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
