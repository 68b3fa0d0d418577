/*
 * Builds a horizontal row of equal-width text tabs from a list of tab entries, and ties tab i to
 * fragment i in a container. setTabData stores the lists and the activity's fragment manager, adds
 * every fragment in one transaction, then selects tab 0. setCurrentTab restyles every tab and
 * shows only the matching fragment. Tab i is the i-th child view, so both lists must stay in step
 * with the children.
 */
package com.ixmelin.common.widget.TabLayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmelin.xianfan.R;

import java.util.ArrayList;

/**
 * A bottom bar of tabs, each an icon over a title. A tap on tab i shows fragment i in the
 * container and hides the others.
 */
public class CommonTabLayout extends LinearLayout {

    private ArrayList<CustomTabEntity> tabs;
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Precondition: fragments holds at least tabs.size() entries, and this must run before any
     * setCurrentTab call, because setCurrentTab needs fragmentManager.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity fa, int containerId, ArrayList<Fragment> fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        this.fragmentManager = fa.getSupportFragmentManager();
        // Clearing the old children keeps getChildAt(i) pointing at tab i when the data is set
        // again.
        removeAllViews();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            // Width 0 with weight 1 splits the row evenly, so with 4 tabs each gets a quarter.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            transaction.add(containerId, fragments.get(i));
        }
        transaction.commit();
        // This is committed after the add transaction, so every fragment except the first ends up
        // hidden.
        setCurrentTab(0);
    }

    public void setCurrentTab(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            // A position outside 0..size-1 matches no tab, which leaves every tab unselected and
            // every fragment hidden.
            boolean selected = i == position;
            TextView tab = (TextView) getChildAt(i);
            CustomTabEntity entity = tabs.get(i);
            tab.setSelected(selected);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
            tab.setTextColor(getResources().getColor(selected ? R.color.tab_selected : R.color.tab_unselected));
            if (selected) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }
}
