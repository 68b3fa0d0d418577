/*
 * Binds a ResetPasswordActivity's three password fields and attaches debouncing click listeners
 * that call clickReset and clickBack. Required lookups throw if an id is missing from source,
 * naming the field or method. unbind may run once; it clears the fields and listeners and throws
 * on a second call.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view2131296613;

  private View view2131296407;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmedPwd = Utils.findRequiredViewAsType(source, R.id.et_pw_confirm, "field 'etConfirmedPwd'", EditText.class);
    // The reset and back views are not stored in the target; they are held only here so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'clickReset'");
    view2131296613 = view;
    // The debouncing listener keeps a quick double tap from submitting the reset twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReset();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local because this.target is nulled before the target's fields are cleared.
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmedPwd = null;

    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
