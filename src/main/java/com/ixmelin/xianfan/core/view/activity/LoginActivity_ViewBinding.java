/*
 * Binds LoginActivity's account and password fields and its login button. It attaches debounced
 * click listeners for login, register and forgot password, and each listener passes the tapped
 * view on to its handler. The three clickable views are held in fields so unbind can detach their
 * listeners; unbind then nulls the activity's fields and refuses a second call with an
 * IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296605;

  private View view2131296612;

  private View view2131296599;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Defaults the search root to the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPassword'", EditText.class);
    // tv_login is both a bound field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'clickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, forwarded because clickLogin takes a View parameter.
        target.clickLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'clickRegister'");
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'clickForgetPwd'");
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForgetPwd(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the null check above.
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.tvLogin = null;

    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
