/*
 * Finds the QR code image, the three invite texts and the share button by id under the fragment's
 * root view. It stores the image and texts into the fragment's fields and makes the button call
 * clickShare. unbind nulls those fields and detaches the listener, and fails if called twice.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the QR code, the invite texts and the share button to InviteFragment.
 */
public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  private View viewTvShare;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvInviteUrl = Utils.findRequiredViewAsType(source, R.id.tv_invite_url, "field 'tvInviteUrl'", TextView.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'clickShare'");
    // Kept only so unbind can remove its listener.
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.ivQrcode = null;
    target.tvInviteUrl = null;
    target.tvInviteCount = null;
    target.tvIntroduction = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
