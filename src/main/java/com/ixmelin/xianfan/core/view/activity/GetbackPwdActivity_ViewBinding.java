/*
 * Wires GetbackPwdActivity to its layout with ButterKnife. The constructor looks up each required
 * view under a source view, stores it in the activity's fields, and attaches debounced click
 * listeners that call clickGetSmsCode, clickNext and clickBack. The three clickable views are kept
 * in fields so unbind can later detach their listeners and drop every reference to the activity;
 * unbind may succeed only once per binding.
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

import com.againstsky.verificationcode.VerificationCodeView;
import com.ixmelin.xianfan.R;

public class GetbackPwdActivity_ViewBinding implements Unbinder {
  private GetbackPwdActivity target;

  private View view2131296600;

  private View view2131296607;

  private View view2131296407;

  @UiThread
  public GetbackPwdActivity_ViewBinding(GetbackPwdActivity target) {
    // Without an explicit source view, every lookup searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetbackPwdActivity_ViewBinding(final GetbackPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.vcv, "field 'verificationCodeView'", VerificationCodeView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etPicCode = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'etPicCode'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    // This one view is both the tvGetSmsCode field and a click target, so it is found once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tvGetSmsCode' and method 'clickGetSmsCode'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_get_sms_code, "field 'tvGetSmsCode'", TextView.class);
    view2131296600 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetSmsCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'clickNext'");
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNext();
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
    GetbackPwdActivity target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationCodeView = null;
    target.etTel = null;
    target.etPicCode = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;

    // Listeners are removed because each still references the activity through its captured
    // target.
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
