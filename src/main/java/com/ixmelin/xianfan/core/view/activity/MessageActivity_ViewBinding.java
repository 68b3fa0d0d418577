/*
 * Binds MessageActivity's RecyclerView field and sends debounced taps on the back icon to
 * clickBack; unbind reverses both and throws if the binding was already cleared.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view2131296407;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the activity's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_message is missing or is not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'recyclerView'", RecyclerView.class);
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listener releases the activity that its anonymous class captured.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
