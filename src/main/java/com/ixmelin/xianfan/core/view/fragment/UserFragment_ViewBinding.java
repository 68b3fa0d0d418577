/*
 * Binds UserFragment's three TextViews and five clickable rows from an inflated view, and undoes
 * that in unbind. The constructor looks up each id and fails at once when a required view is
 * missing or has the wrong type. It keeps each row so that unbind can clear the row's listener.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the nick, phone and points to UserFragment, and routes each row's click.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already gone.
   */
  private UserFragment target;

  private View viewLlUserinfo;

  private View viewLlMessage;

  private View viewLlPassword;

  private View viewLlProtocol;

  private View viewLlUpdate;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The string names the field in the exception that is thrown when the view is missing.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userinfo, "method 'clickUserinfo'");
    viewLlUserinfo = view;
    // ButterKnife's debouncing listeners share one enabled flag, which a posted runnable sets
    // again, so a second tap on any row before the main looper runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'clickMessage'");
    viewLlMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'clickPassword'");
    viewLlPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_protocol, "method 'clickProtocol'");
    viewLlProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'clickUpdate'");
    viewLlUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.tvPhone = null;
    target.tvPoint = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment through the
    // captured target.
    viewLlUserinfo.setOnClickListener(null);
    viewLlUserinfo = null;
    viewLlMessage.setOnClickListener(null);
    viewLlMessage = null;
    viewLlPassword.setOnClickListener(null);
    viewLlPassword = null;
    viewLlProtocol.setOnClickListener(null);
    viewLlProtocol = null;
    viewLlUpdate.setOnClickListener(null);
    viewLlUpdate = null;
  }
}
