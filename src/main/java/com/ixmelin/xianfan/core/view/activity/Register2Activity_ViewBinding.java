/*
 * Looks up the views of a Register2Activity, stores the three text fields and the finish button in
 * its fields, and attaches debouncing click listeners that call clickRegishter, clickBack and
 * clickLogin. Each lookup throws if the id is missing from source, naming the field or method in
 * its message. unbind reverses everything once and throws if repeated.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

public class Register2Activity_ViewBinding implements Unbinder {
  private Register2Activity target;

  private View view2131296598;

  private View view2131296407;

  private View view2131296605;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // tv_finished is both a bound field and a click target, so it is fetched once as a plain View,
    // then cast for the field and kept here for the listener.
    view = Utils.findRequiredView(source, R.id.tv_finished, "field 'tvFinished' and method 'clickRegishter'");
    target.tvFinished = Utils.castView(view, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    view2131296598 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a quick double tap does not register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegishter();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'clickLogin'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first while the target's views are still
    // cleared below.
    Register2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;
    target.etPwd = null;
    target.etInviteCode = null;
    target.tvFinished = null;

    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
