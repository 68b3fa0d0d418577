/*
 * Shows the signed-in user's nick, phone and points, read from the app's SharedPreferences, and
 * opens the user's other screens when their rows are tapped. onCreateView binds the views and
 * fills them from the stored values. It then creates the AboutPresenter with this fragment as its
 * view and registers on the default EventBus, and onDestroyView unregisters again, so each created
 * view holds exactly one registration. A ResetUserInfoEvent replaces the shown nick, and the
 * update row asks the presenter to check the version.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.app.Constants;
import com.ixmelin.xianfan.core.contract.AboutContract;
import com.ixmelin.xianfan.core.presenter.AboutPresenter;
import com.ixmelin.xianfan.core.view.activity.MainActivity;
import com.ixmelin.xianfan.core.view.activity.MessageActivity;
import com.ixmelin.xianfan.core.view.activity.ProtocolActivity;
import com.ixmelin.xianfan.core.view.activity.ResetPasswordActivity;
import com.ixmelin.xianfan.core.view.activity.UserinfoActivity;
import com.ixmelin.xianfan.entity.ResetUserInfoEvent;
import com.ixmelin.xianfan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Me tab: the stored nick, phone and points, and the rows that open the user's other screens.
 */
public class UserFragment extends Fragment implements AboutContract.IView {

    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    /**
     * Recreated with each view in onCreateView, so no two views of this fragment share one.
     */
    private AboutContract.IPresenter presenter;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // A missing key shows as empty text, and a missing point shows as 0.
        SharedPreferences sp = getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        tvNick.setText(sp.getString("nick", ""));
        tvPhone.setText(sp.getString("phone", ""));
        tvPoint.setText(String.valueOf(sp.getInt("point", 0)));
        // getActivity() is cast to the common Activity here and in the row handlers, so the host
        // must extend it or the cast throws.
        presenter = new AboutPresenter(this, getActivity(), (Activity) getActivity());
        // Registered after the views are bound, because an event writes to tvNick. EventBus
        // rejects a second registration of the same subscriber, and the unregister in
        // onDestroyView keeps each view to one.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_userinfo)
    void clickUserinfo() {
        Bundle bundle = new Bundle();
        // The extras carry the text on screen, so a nick changed by an event is passed on even
        // though the stored nick was not rewritten.
        bundle.putString("nick", tvNick.getText().toString());
        bundle.putString("tel", tvPhone.getText().toString());
        ((Activity) getActivity()).go(UserinfoActivity.class, bundle);
    }

    @OnClick(R.id.ll_message)
    void clickMessage() {
        ((Activity) getActivity()).go(MessageActivity.class);
    }

    @OnClick(R.id.ll_password)
    void clickPassword() {
        ((Activity) getActivity()).go(ResetPasswordActivity.class);
    }

    @OnClick(R.id.ll_protocol)
    void clickProtocol() {
        ((Activity) getActivity()).go(ProtocolActivity.class);
    }

    @OnClick(R.id.ll_update)
    void clickUpdate() {
        presenter.checkVersion();
    }

    /**
     * MAIN delivery lets a post from any thread touch the TextView. The event's type is not
     * checked, so every ResetUserInfoEvent replaces the nick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshNick(ResetUserInfoEvent event) {
        tvNick.setText(event.getValue());
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * The host must be MainActivity here, which is a stricter cast than the row handlers use.
     */
    @Override
    public void update() {
        // The install runs through the main screen, the same path as the update at start.
        ((MainActivity) getActivity()).update();
    }
}
