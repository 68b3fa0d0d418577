/*
 * The presenter takes a username and password; the view shows messages, loading, button state and
 * success.
 */
package com.ixmelin.xianfan.core.contract;

public interface ILoginContract {
    interface IView {
        void showLoginMessage(String message);

        void showLoadingDialog();

        void hideLoadingDialog();

        void resetBtnStatus(boolean flag);

        void loginSuccess();
    }

    interface IPresenter {
        void login(String username, String password);
    }
}
