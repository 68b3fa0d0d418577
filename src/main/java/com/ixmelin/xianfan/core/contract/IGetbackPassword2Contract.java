/*
 * GetbackPwd2Activity is the view; its presenter takes the phone, the SMS code and the new
 * password entered twice.
 */
package com.ixmelin.xianfan.core.contract;

public interface IGetbackPassword2Contract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void resetSuccess();
    }

    interface IPresenter {
        void doReset(String tel, String smsCode, String password, String password2);
    }
}
