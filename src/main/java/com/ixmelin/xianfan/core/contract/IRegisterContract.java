/*
 * The presenter requests a code for a phone and checks it; the view shows messages and loading,
 * toggles two buttons, sets the code button's text and hears of success.
 */
package com.ixmelin.xianfan.core.contract;

public interface IRegisterContract {
    interface IView {
        void showMessage(String message);

        void showLoadingDialog();

        void hideLoadingDialog();

        void resetBtnStatus(boolean clickAble);

        void resetValiBtnText(String text);

        void resetValiBtnStatus(boolean clickAble);

        void validateCodeSuccess();
    }

    interface IPresenter {
        void getValidateCode(String phone);

        void doValidate(String phone, String code);
    }
}
