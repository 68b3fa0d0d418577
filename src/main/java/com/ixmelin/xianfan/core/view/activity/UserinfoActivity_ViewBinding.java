/*
 * Finds the nick and phone texts by id in the activity's window, stores them into its fields, and
 * attaches click listeners that call clickNick, clickTel and clickBack. The three clickable views
 * are kept so that unbind can detach their listeners after nulling the fields. unbind may run only
 * once.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the nick and phone to UserinfoActivity, and routes the nick, phone and back clicks.
 */
public class UserinfoActivity_ViewBinding implements Unbinder {
  private UserinfoActivity target;

  private View viewLlNick;

  private View viewLlTel;

  private View viewIvBack;

  @UiThread
  public UserinfoActivity_ViewBinding(UserinfoActivity target) {
    // Using the decor view as root lets the lookups reach every id in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserinfoActivity_ViewBinding(final UserinfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    // The message string names only the method, since this view feeds no field.
    view = Utils.findRequiredView(source, R.id.ll_nick, "method 'clickNick'");
    viewLlNick = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap runs clickNick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'clickTel'");
    viewLlTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserinfoActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNick = null;
    target.tvTel = null;

    viewLlNick.setOnClickListener(null);
    viewLlNick = null;
    viewLlTel.setOnClickListener(null);
    viewLlTel = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
