/*
 * Abstract base screen for dashboard activities. On creation it either hides the action bar or
 * finds this class's position in the menu activity list. It then sets up ads, depending on
 * subclass hooks. It adds a share action to the options menu and routes other items to
 * AppIdResolver before the superclass.
 */
package com.mivorio.dev623844.app693372;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Common dashboard functionality.
 */
public abstract class DashboardActivity
    extends MivorioRecyclerActivity {

    public DashboardActivity() {
        // -1 means the position is not known yet; onCreate resolves it.
        menuIndex = -1;
    }

    protected abstract boolean hasContentAd();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (shouldHideActionBar()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        } else if (menuIndex == -1) {
            String[] items = getMenuActivityNames();
            String cn = getClass().getName();
            String prefix = getPackageName() + ".";
            int i = 0;
            int l = items.length;
            // Entries are names relative to the package. Example: package com.x with entry "Home"
            // matches the class com.x.Home.
            while (i < l) {
                if (cn.equals(prefix + items[i])) {
                    break;
                }
                i++;
            }
            // When no entry matches, the loop ends with i equal to the length, which is turned
            // back into -1.
            if (i >= l) {
                i = -1;
            }
            menuIndex = i;
        }
        if (hasContentAd()) {
            findViewById(R.id.contentAdLayout);
            AdHelper.setUpContentAd();
        }
        AdHelper.onScreenCreated();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // The share item is added in code after the XML menu is inflated, and is always shown in
        // the action bar.
        MenuItem shareItem = menu.add(0, R.id.share, 0,
            R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                shareItem.setIcon(R.drawable.ic_share_black_24dp);
            }

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the drawables and the reference lets the images be freed once the screen is
        // gone.
        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            startActivity(DeviceCapabilities.createShareIntent(this));
            return true;
        } else {
            // AppIdResolver gets the first chance at the item; the superclass runs only if it did
            // not handle it.
            return AppIdResolver.handleOptionsItem(this, item) ||
                   super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected abstract boolean shouldHideActionBar();

    private ImageView imageView;
    int menuIndex;
}
