/*
 * Shows a grid with one cell per name in the activity_000_classes array, each labelled with that
 * activity's manifest label. onCreate must call setupActivity before looking up the grid, because
 * that is where the dashboard layout is set. A tap hands AdHelper.showWhenReady a Runnable that
 * starts the screen, so the start may wait until an interstitial closes or fails.
 */
package com.mivorio.dev623844.app693372;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A grid with a cell for each of the menu's screens. Tapping a cell starts that screen, through
 * the interstitial helper.
 */
public abstract class MivorioRecyclerActivity extends MivorioActivity {

    /**
     * The menu's screens: names of classes in this package.
     */
    protected String[] getMenuActivityNames() {
        return getActivityClassNames();
    }

    @Override
    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean shouldShowAds() {
        return true;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean isSettingEnabled() {
        return true;
    }

    @Override
    protected void setMainLayout() {
        setContentView(R.layout.dashboard);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard layout is set here, so it must come before findViewById.
        setupActivity();
        RecyclerView grid = findViewById(R.id.dashboard_grid);
        // Two is the base column count. ColumnGridLayoutManager may fit more to the width:
        // DashboardTest expects six at 1080dp wide.
        grid.setLayoutManager(new ColumnGridLayoutManager(this, 2));
        grid.setAdapter(new MenuAdapter(getMenuActivityNames()));
    }

    /**
     * A screen's title is its label in the manifest.
     */
    private CharSequence getScreenTitle(ComponentName screen) {
        try {
            return getPackageManager().getActivityInfo(screen, 0).loadLabel(getPackageManager());
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the class name relative to the package when the manifest declares no
            // such activity.
            return screen.getShortClassName();
        }
    }

    final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final String[] names;

        MenuAdapter(String[] names) {
            this.names = names;
        }

        @Override
        public int getItemCount() {
            return names.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.dashboard_cell, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A name such as Gallery111366_Content becomes the component for that class in this
            // package. The name must match a declared activity, or startActivity throws
            // ActivityNotFoundException.
            final ComponentName screen = new ComponentName(getPackageName(), getPackageName() + "." + names[position]);
            TextView cell = (TextView) holder.itemView;
            cell.setText(getScreenTitle(screen));
            // Holders are recycled, so the listener is set again on every bind to capture this
            // position's screen.
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boolean result is ignored; the tap relies on the helper to run the
                    // action.
                    AdHelper.showWhenReady(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent().setComponent(screen));
                        }
                    });
                }
            });
        }
    }
}
