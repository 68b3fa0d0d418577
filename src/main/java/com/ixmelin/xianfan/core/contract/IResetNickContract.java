/*
 * doResetNick sends a new nick; the view shows messages, loading and success.
 */
package com.ixmelin.xianfan.core.contract;

public interface IResetNickContract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void resetSuccess();
    }

    interface IPresenter {
        void doResetNick(String nick);
    }
}
