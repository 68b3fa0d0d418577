/*
 * Inflates the home layout, binds its views and starts the presenter's load, then renders what the
 * presenter returns: banners as full-width images and live rooms as a list of titles. Taps on a
 * row go to the presenter by position. Loading and navigation are delegated to the hosting common
 * Activity.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IHomeContract;
import com.ixmelin.xianfan.core.presenter.HomePreesnter;
import com.ixmelin.xianfan.core.view.activity.LiveRoomActivity;
import com.ixmelin.xianfan.entity.HomeRequestCallbackEntity;
import com.ixmelin.xianfan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: the banners and the live rooms. A tap on a room asks the presenter whether it may be
 * entered.
 */
public class HomeFragment extends Fragment implements IHomeContract.IView {

    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.lv_live)
    ListView lvLive;

    private IHomeContract.IPresenter presenter;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // A new presenter is created and a new load started on each onCreateView. Both happen
        // after binding, so callbacks find lvLive and llBanner set.
        presenter = new HomePreesnter(this);
        presenter.getData();
        return view;
    }

    @OnItemClick(R.id.lv_live)
    void clickLive(int position) {
        presenter.clickLive(position);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * The host must extend the common Activity, or this cast throws ClassCastException; the same
     * holds for hideLoading and goLiveRoom.
     */
    @Override
    public void showLoading() {
        ((Activity) getActivity()).showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        ((Activity) getActivity()).hideLoadingDialog();
    }

    @Override
    public void setLives(List<HomeRequestCallbackEntity.DataEntity.VideoListEntity> lives) {
        // Titles keep the order of lives, so row position p in clickLive is index p into the
        // presenter's list.
        List<String> titles = new ArrayList<>();
        for (HomeRequestCallbackEntity.DataEntity.VideoListEntity live : lives) {
            titles.add(live.getTitle());
        }
        // With no field id given, ArrayAdapter requires item_live's root to be a TextView.
        lvLive.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_live, titles));
    }

    @Override
    public void setBanner(List<String> bannerUrls) {
        // Clearing first lets a repeated setBanner replace the banners instead of appending to
        // them.
        llBanner.removeAllViews();
        for (String url : bannerUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each image is one screen wide: on a 1080-pixel-wide screen, every banner gets a
            // width of 1080 and the banner_height dimension as its height.
            llBanner.addView(imageView, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDimensionPixelSize(R.dimen.banner_height)));
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(url).into(imageView);
        }
    }

    @Override
    public void goLiveRoom(Bundle bundle) {
        ((Activity) getActivity()).go(LiveRoomActivity.class, bundle);
    }
}
