/*
 * Answers DashboardActivity's two hooks: no content ad, and an action bar that stays visible.
 */
package com.mivorio.dev623844.app693372;

/**
 * The launcher: the dashboard, with its action bar shown so that its options menu can be reached.
 */
public class HomeActivity extends DashboardActivity {

    @Override
    protected boolean hasContentAd() {
        return false;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }
}
