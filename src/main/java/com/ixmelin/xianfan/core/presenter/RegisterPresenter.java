/*
 * First registration step: requesting an SMS code for a phone number and verifying the code the
 * user types. getValidateCode starts a 60-second countdown on the send button and posts the phone
 * with type 0. doValidate posts the phone and code and calls validateCodeSuccess only on status 0.
 * The countdown works like this: a Timer thread decrements time each second and posts an empty
 * message, and the Handler updates the button on its own thread. When time reaches 0, the handler
 * restores the button, cancels the timer and resets time. A malformed reply body shows the
 * network-error text.
 */
package com.ixmelin.xianfan.core.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IRegisterContract;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 注册：第一步
 * */
public class RegisterPresenter implements IRegisterContract.IPresenter {
    private IRegisterContract.IView view;
    /**
     * Seconds left before another code may be requested. The timer thread writes it and the
     * handler reads it. It is set back to 60 when a countdown ends, so the next one starts full.
     */
    private int time = 60;//获取验证码等待时间
    private Timer timer;
    private TimerTask task;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter. The
     * button updates therefore run there, not on the Timer thread. handleMessage ignores the
     * message contents.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Example: the first tick, 100 ms after start, drops time to 59 and shows 59 seconds.
            // The 60th tick, about 59.1 s in, drops it to 0 and takes the branch below.
            if (time > 0) {
                view.resetValiBtnText(time + "秒后重新发送");
            } else {
                view.resetValiBtnStatus(true);
                view.resetValiBtnText("获取验证码");
                view.resetValiBtnStatus(true);
                // Cancelling both the task and the timer stops further ticks and ends the timer
                // thread.
                task.cancel();
                timer.cancel();
                time = 60;
            }
        }
    };

    public RegisterPresenter(IRegisterContract.IView view) {
        this.view = view;
    }

    /*
     * 启动定时器
     * */
    public void runTimer() {
        // A new Timer and task are created on every call. The handler cancels whichever pair was
        // created last.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                time--;
                handler.sendEmptyMessage(0);
            }
        };
        // The first tick fires after 100 ms, then one tick every 1000 ms.
        timer.schedule(task, 100, 1000);
    }

    @Override
    public void getValidateCode(String phone) {
        if (phone.equals("")) {
            view.showMessage("请输入手机号码");
            return;
        }
        // The countdown and the disabled code button begin before the request is sent, whatever
        // its outcome. Only the countdown's end re-enables the code button.
        runTimer();
        view.resetValiBtnStatus(false);
        OkGo.<String>post(Constants.BASE_URL + Constants.SEND_PHONE_CODE)
                .params("phone", phone)
                .params("type", 0)
                .execute(new StringCallback() {
                    // Nothing is shown on success.
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(Constants.TAG, response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On success nothing is shown; only a non-zero status shows the
                            // server's msg. A malformed body shows the network error.
                            if (jsonObject.getInt("status") != 0) {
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
                        super.onFinish();
                        view.hideLoadingDialog();
                        // This re-enables the main button, not the code button, which stays under
                        // countdown control.
                        view.resetBtnStatus(true);
                    }
                });
    }

    @Override
    public void doValidate(String phone, String code) {
        // Empty checks run in order, phone first, so at most one prompt is shown.
        if (phone.equals("")) {
            view.showMessage("请输入手机号码");
            return;
        }
        if (code.equals("")) {
            view.showMessage("请输入短信验证码");
            return;
        }
        view.showLoadingDialog();
        view.resetBtnStatus(false);
        OkGo.<String>post(Constants.BASE_URL + Constants.VERIFY_CODE)
                .params("phone", phone)
                .params("code", code)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(Constants.TAG, response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("status") != 0) {
                                view.showMessage(jsonObject.getString("msg"));
                            } else {
                                // Only status 0 lets the view go on to the next step.
                                view.validateCodeSuccess();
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
                        view.hideLoadingDialog();
                        view.resetBtnStatus(true);
                    }
                });
    }
}
