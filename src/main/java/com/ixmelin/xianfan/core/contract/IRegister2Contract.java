/*
 * doRegister takes phone, vali, nick, password and inv; the view shows messages and loading,
 * toggles the button and hears of success.
 */
package com.ixmelin.xianfan.core.contract;

public interface IRegister2Contract {
    interface IView {
        void showMessage(String message);

        void showLoadingDialog();

        void hideLoadingDialog();

        void resetBtnStatus(boolean clickAble);

        void registerSuccess();
    }

    interface IPresenter {
        void doRegister(String phone, String vali, String nick, String password, String inv);
    }
}
