/*
 * Loads the home screen data and opens live streams from it. The constructor reads the saved token
 * once. getData posts that token to the index endpoint and parses the reply with Gson. On success
 * it stores the whole response, passes the video list to the view, and extracts the banner image
 * URLs. clickLive then reads the stored response by list position, so it does nothing until a
 * getData call has succeeded.
 */
package com.ixmelin.xianfan.core.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ixmelin.xianfan.app.App;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.IHomeContract;
import com.ixmelin.xianfan.entity.HomeRequestCallbackEntity;

import java.util.ArrayList;
import java.util.List;

public class HomePreesnter implements IHomeContract.IPresenter {
    private SharedPreferences sp;
    /**
     * The token is read once at construction and defaults to "" when none is stored. A token saved
     * later is not picked up by this instance.
     */
    private String token;
    private IHomeContract.IView view;
    private HomeRequestCallbackEntity entity;

    public HomePreesnter(IHomeContract.IView view) {
        this.view = view;
        sp = App.getInstance().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        token = sp.getString("token", "");
    }

    @Override
    public void getData() {
        view.showLoading();

        OkGo.<String>post(Constants.BASE_URL + Constants.INDEX)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Gson gson = new Gson();
                        // A successful response is kept in a field so clickLive can look up
                        // items by position.
                        HomeRequestCallbackEntity result = gson.fromJson(response.body(), HomeRequestCallbackEntity.class);

                        // Only a status 0 reply replaces entity, so a failed refresh keeps the
                        // previous data for clickLive.
                        if (result.getStatus() == 0) {
                            entity = result;

                            view.setLives(entity.getData().getVideoList());

                            List<String> bannerUrls = new ArrayList<>();
                            // Only the image URLs are passed on, in the order the server sent
                            // them.
                            for (HomeRequestCallbackEntity.DataEntity.BannerListEntity item:entity.getData().getBannerList()) {
                                bannerUrls.add(item.getImgUrl());
                            }
                            view.setBanner(bannerUrls);

                        } else {
                            view.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(Constants.TAG, response.toString());
                        view.showMessage("网络错误，请重试！");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void clickLive(int position) {
        if (entity != null) {
            // position must lie within the stored video list. An item whose canAccess is 0 is
            // blocked before any Bundle is built.
            if (entity.getData().getVideoList().get(position).getCanAccess() == 0) {
                view.showMessage("您暂无权限观看该直播");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("title",entity.getData().getVideoList().get(position).getTitle());
            bundle.putString("url",entity.getData().getVideoList().get(position).getUrl());
            // The item's id and the token are appended as query parameters; for example, push URL
            // P, id 7 and token T give "P?id=7&token=T".
            bundle.putString("pushUrl",entity.getData().getVideoList().get(position).getPushUrl()+"?id="+entity.getData().getVideoList().get(position).getId()+"&token="+token);
            view.goLiveRoom(bundle);
        }
    }
}
