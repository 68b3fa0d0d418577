/*
 * Binds LiveRoomActivity's drag layout, both WebViews and the title text to its fields, and routes
 * a debounced tap on the back icon to clickBack. unbind clears those fields and the listener
 * reference, and throws if called a second time, so each binding can be released only once.
 */
package com.ixmelin.xianfan.core.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  private View view2131296407;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // The one-argument form searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.dragView = Utils.findRequiredViewAsType(source, R.id.dragView, "field 'dragView'", RelativeLayout.class);
    target.webviewLive = Utils.findRequiredViewAsType(source, R.id.topView, "field 'webviewLive'", WebView.class);
    target.webviewPush = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'webviewPush'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvTitle'", TextView.class);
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
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragView = null;
    target.webviewLive = null;
    target.webviewPush = null;
    target.tvTitle = null;

    // Removing the listener drops the reference that its anonymous class holds to the activity.
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
