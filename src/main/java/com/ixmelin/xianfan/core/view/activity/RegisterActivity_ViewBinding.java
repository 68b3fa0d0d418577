/*
 * Binds a RegisterActivity's two input fields and two buttons and attaches debouncing click
 * listeners for getting the code, moving on, going back and the login link. Lookups throw when an
 * id is absent from source, with the field or method named in the message. unbind clears fields
 * and listeners once; a second call throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131296601;

  private View view2131296607;

  private View view2131296407;

  private View view2131296605;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Buttons that are both fields and click targets are fetched once as a View, cast for the
    // field, and kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetValiCode' and method 'clickGetValiCode'");
    target.tvGetValiCode = Utils.castView(view, R.id.tv_get_verify_code, "field 'tvGetValiCode'", TextView.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetValiCode();
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'clickNext'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only clickNext takes a View, so it alone receives the clicked view.
        target.clickNext(p0);
      }
    });
    target.etValiCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etValiCode'", EditText.class);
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
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, any later use of the target's fields after unbind throws
    // NullPointerException instead of reaching detached views.
    target.tvGetValiCode = null;
    target.etTel = null;
    target.tvNext = null;
    target.etValiCode = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
