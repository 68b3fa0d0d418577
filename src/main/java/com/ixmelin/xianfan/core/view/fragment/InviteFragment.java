/*
 * Reads invite data stored in the shared preferences named Constants.SP_NAME and shows it when the
 * view is built. The share button sends the share text and invite link through the system chooser.
 * Nothing is fetched here, so missing keys show empty text or a count of 0.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.app.Constants;

/**
 * Invite tab: the user's invite QR code, link and count, the introduction from the config, and a
 * share button.
 */
public class InviteFragment extends Fragment {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.tv_invite_url)
    TextView tvInviteUrl;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    private SharedPreferences sp;

    public static InviteFragment newInstance() {
        return new InviteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        ButterKnife.bind(this, view);
        // Kept in a field because clickShare reads the share title, content and link again when
        // tapped.
        sp = getContext().getSharedPreferences(Constants.SP_NAME, Context.MODE_PRIVATE);
        Glide.with(this).load(sp.getString("inviteQRcode", "")).into(ivQrcode);
        tvInviteUrl.setText(sp.getString("inviteUrl", ""));
        // The count key is read as spelled, and the int fills the invite_count format string.
        tvInviteCount.setText(getString(R.string.invite_count, sp.getInt("invateCount", 0)));
        tvIntroduction.setText(sp.getString("introductionText", ""));
        return view;
    }

    @OnClick(R.id.tv_share)
    void clickShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, sp.getString("shareTitle", ""));
        // The body is the content, a newline, then the link: content A and link B give A, a line
        // break, then B.
        intent.putExtra(Intent.EXTRA_TEXT, sp.getString("shareContent", "") + "\n" + sp.getString("inviteUrl", ""));
        startActivity(Intent.createChooser(intent, sp.getString("shareTitle", "")));
    }
}
