/*
 * The base activity sets its theme before the window is made and registers itself with AdHelper as
 * the current screen on every create and resume. It builds its content from abstract hooks through
 * setupActivity, which subclasses call from their own onCreate. AppSettingsChecker answers whether
 * a preference key is switched on.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. setupActivity() builds the screen from the hooks below.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether the setting under a key is on. The key "none" means that no setting governs
     * the screen.
     */
    public static class AppSettingsChecker {

        public boolean isEnabled(Context context, String key) {
            // A key never stored counts as on, because the default passed is true.
            return "none".equals(key)
                    || PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
        }
    }

    protected abstract boolean shouldShowAds();

    public abstract String[] getActivityClassNames();

    protected abstract String getPageTitle();

    protected abstract String getActivityTitle();

    protected abstract boolean isSettingEnabled();

    protected abstract void setMainLayout();

    /**
     * Public, as the framework's ContextThemeWrapper.getThemeResId() that it overrides.
     */
    @Override
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    /**
     * Does nothing here; a subclass may override it to start its ads.
     */
    public void initAds() {
    }

    /**
     * Sets the main layout and the title, then starts the ads when the screen shows them.
     */
    protected void setupActivity() {
        // The content view must exist before initAds, which an override may use to find its views.
        setMainLayout();
        setTitle(getActivityTitle());
        if (shouldShowAds()) {
            initAds();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is made.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        AdHelper.setScreen(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the screen again on resume makes this screen the current one after returning
        // from another, so the next ad request uses it.
        AdHelper.setScreen(this);
    }
}
