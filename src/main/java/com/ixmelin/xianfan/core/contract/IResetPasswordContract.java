/*
 * doResetPassword takes the old password and the new one twice; the view shows messages, loading
 * and success.
 */
package com.ixmelin.xianfan.core.contract;

public interface IResetPasswordContract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void resetSuccess();
    }

    interface IPresenter {
        void doResetPassword(String oldpass, String newpass, String reNewPassword);
    }
}
