/*
 * Binds a SetNickActivity's nickname field and attaches debouncing click listeners that call
 * clickSave, clickBack and clickClear. Required lookups throw if an id is absent from source, with
 * the field or method named in the message. unbind clears the field and the three listeners and
 * throws if called a second time.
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

public class SetNickActivity_ViewBinding implements Unbinder {
  private SetNickActivity target;

  /**
   * The three view fields hold only click targets, kept so unbind can remove their listeners.
   */
  private View view2131296615;

  private View view2131296407;

  private View view2131296409;

  @UiThread
  public SetNickActivity_ViewBinding(SetNickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNickActivity_ViewBinding(final SetNickActivity target, View source) {
    this.target = target;

    View view;
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'clickSave'");
    view2131296615 = view;
    // A debouncing listener, so a quick double tap on save does not send the nickname twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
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
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'clickClear'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local so this.target can be nulled at once while the target's field is still
    // cleared.
    SetNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNick = null;

    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
  }
}
