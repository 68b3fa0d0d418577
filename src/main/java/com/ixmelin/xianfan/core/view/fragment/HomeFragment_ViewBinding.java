/*
 * Finds the banner row and the live list by id under the fragment's root view, stores them into
 * its fields, and routes item taps to clickLive. unbind nulls the fields and removes the item
 * listener, and may run only once.
 */
package com.ixmelin.xianfan.core.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelin.xianfan.R;

/**
 * Wires the banner row and the live list to HomeFragment, and routes a tap on a row to clickLive.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewLvLive;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    // One lookup serves both the field and the listener, hence the combined description.
    view = Utils.findRequiredView(source, R.id.lv_live, "field 'lvLive' and method 'clickLive'");
    target.lvLive = Utils.castView(view, R.id.lv_live, "field 'lvLive'", ListView.class);
    viewLvLive = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the position of the tapped row in the adapter.
        target.clickLive(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBanner = null;
    target.lvLive = null;

    ((AdapterView<?>) viewLvLive).setOnItemClickListener(null);
    viewLvLive = null;
  }
}
