package com.ixmelin.common.widget.TabLayout;

/**
 * One tab of a CommonTabLayout: its title and the icons for the selected and unselected states.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
