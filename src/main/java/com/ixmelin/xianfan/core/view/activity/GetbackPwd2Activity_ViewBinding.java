/*
 * Looks up the views by id in the activity's window, stores them into the activity's fields, and
 * attaches click listeners that call clickReset and clickBack. unbind reverses this once: it nulls
 * the fields, detaches the listeners and forgets the target.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the two password fields to GetbackPwd2Activity, and routes the reset and back clicks.
 */
public class GetbackPwd2Activity_ViewBinding implements Unbinder {
  private GetbackPwd2Activity target;

  private View viewTvReset;

  private View viewIvBack;

  @UiThread
  public GetbackPwd2Activity_ViewBinding(GetbackPwd2Activity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetbackPwd2Activity_ViewBinding(final GetbackPwd2Activity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not an EditText, so the
    // layout and the fields must agree.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pw_confirm, "field 'etPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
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
    GetbackPwd2Activity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.etPwdConfirm = null;

    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
