/*
 * The presenter loads messages; the view gets them as a raw List through setData, and also shows
 * messages and loading.
 */
package com.ixmelin.xianfan.core.contract;

import java.util.List;

public interface IMessageContract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void setData(List list);
    }

    interface IPresenter {
        void doGetMessages();
    }
}
