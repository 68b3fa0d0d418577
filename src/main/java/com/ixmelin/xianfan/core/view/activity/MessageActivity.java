/*
 * Lists messages. initData creates the IMessageContract presenter and asks it for messages at
 * once, and the presenter answers through showLoading, hideLoading, showMessage and setData.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelin.common.app.Activity;
import com.ixmelin.xianfan.R;
import com.ixmelin.xianfan.core.contract.IMessageContract;
import com.ixmelin.xianfan.core.presenter.MessagePresenter;
import com.ixmelin.xianfan.core.view.adapter.MessageAdapter;
import com.ixmelin.xianfan.utils.ToastUtils;

import java.util.List;

public class MessageActivity extends Activity implements IMessageContract.IView {

    @BindView(R.id.rv_message)
    RecyclerView recyclerView;
    private IMessageContract.IPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The RecyclerView shows nothing without a layout manager; this one stacks rows
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        presenter = new MessagePresenter(this);
        presenter.doGetMessages();
    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void setData(List list) {
        // Each call builds a new MessageAdapter and replaces the old one, so a later call shows
        // only the new list and does not append to it.
        recyclerView.setAdapter(new MessageAdapter(list));
    }
}
