/*
 * HomeFragment implements the view: it fills the banners and live rooms, and opens
 * LiveRoomActivity with the Bundle given to goLiveRoom. The presenter loads the data and gets list
 * positions through clickLive.
 */
package com.ixmelin.xianfan.core.contract;

import android.os.Bundle;

import com.ixmelin.xianfan.entity.HomeRequestCallbackEntity;

import java.util.List;

public interface IHomeContract {
    interface IView {
        void showMessage(String message);

        void showLoading();

        void hideLoading();

        void setLives(List<HomeRequestCallbackEntity.DataEntity.VideoListEntity> lives);

        void setBanner(List<String> bannerUrls);

        void goLiveRoom(Bundle bundle);
    }

    interface IPresenter {
        void getData();

        void clickLive(int position);
    }
}
