/*
 * The view shows messages and loading, sets a button's state and label, and gets a Bundle on
 * success; the presenter requests and checks SMS codes.
 */
package com.ixmelin.xianfan.core.contract;

import android.os.Bundle;

public interface IGetbackPasswordContract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void resetBtnStatus(boolean flag, String text);

        void validateSuccess(Bundle bundle);
    }

    interface IPresenter {
        void getSmsCode(String phone, String imageCode, String sess);

        void validateSmsCode(String tel, String smsCode);
    }
}
