/*
 * Version check and APK install sit on the presenter; update sits on the view.
 */
package com.ixmelin.xianfan.core.contract;

public interface IMainContract {
    interface IView {
        void update();
    }

    interface IPresenter {
        void checkVersion();

        void installApk();
    }
}
