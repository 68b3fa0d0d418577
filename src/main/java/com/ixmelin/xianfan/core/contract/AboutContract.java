/*
 * Pairs a view that shows messages or runs update with a version-check presenter.
 */
package com.ixmelin.xianfan.core.contract;

public interface AboutContract {
    interface IView {
        void showMessage(String message);

        void update();
    }

    interface IPresenter {
        void checkVersion();
    }
}
