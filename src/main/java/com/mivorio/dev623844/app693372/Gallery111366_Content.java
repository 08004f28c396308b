/*
 * Shows the gallery's photos, listed in string-array resources, in a swipeable pager, and lets the
 * user share a photo or set it as wallpaper. PhotoPagerAdapter builds one PhotoViewerFragment per
 * index and keeps weak references to the fragments it has handed out, so the caption toggle can
 * reach pages that are already built. Sharing copies the asset into internal storage and sends it
 * through a FileProvider URI. Setting a wallpaper first goes through the storage-permission check.
 * It then either streams the asset to WallpaperManager or exports it to public Pictures and offers
 * an ATTACH_DATA chooser. The caption state survives recreation under the "CaptionState" key.
 */
package com.mivorio.dev623844.app693372;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery111366_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Registered for WALLPAPER_CHANGED in onCreate and unregistered in onDestroy. It toasts only
     * while wallpaperSetPending is raised, which happens just before a direct setStream call.
     * Clearing the flag gives one toast per request, so wallpaper changes made by other apps show
     * nothing.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Static, so every instance of this activity shares it; it is only used by isSettingEnabled
     * with the key "none".
     */
    private static MivorioActivity.AppSettingsChecker settingsChecker = new MivorioActivity.AppSettingsChecker();
    /**
     * fragmentCache maps a page position to a weak reference to the fragment last returned for it.
     * Because the reference is weak, the cache never keeps a page alive after the pager drops it.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

        @Override
        public final int getCount() {
            // The count comes from the file array alone, so the title and caption arrays must be
            // at least as long or getItem goes out of bounds.
            return getResources().getStringArray(R.array.Gallery111366_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position) {
            Fragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                String[] photoFiles = resources.getStringArray(R.array.Gallery111366_photo_files);
                String[] photoTitles = resources.getStringArray(R.array.Gallery111366_photo_titles);
                String[] photoCaptions = resources.getStringArray(R.array.Gallery111366_photo_captions);
                if (!(photoFiles == null || photoTitles == null || photoCaptions == null)) {
                    fragment = PhotoViewerFragment.newInstance("Gallery111366/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], Gallery111366_Content.this.captionState, Gallery111366_Content.this.imageLoader);
                }
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object instantiateItem = super.instantiateItem(container, position);
            if (instantiateItem != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) instantiateItem;
                WeakReference<Fragment> weakReference = this.fragmentCache.get(position);
                if (weakReference != null) {
                    weakReference.clear();
                }
                this.fragmentCache.put(position, new WeakReference<Fragment>(fragment));
            }
            return instantiateItem;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> weakReference = this.fragmentCache.get(position);
            if (weakReference != null) {
                weakReference.clear();
            }
        }

        public PhotoPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }
    }

    PhotoPagerAdapter pagerAdapter;
    PhotoViewPager pager;
    /**
     * Set to 2 by ensureStoragePermission; onRequestPermissionsResult compares against the literal
     * 2, so the two must agree.
     */
    private int permissionRequestCode;
    int pendingIndex = -1;
    /**
     * When true, onCreate opens the pager at the "index_position" intent extra.
     */
    private boolean restoreIndexFromIntent = true;
    /**
     * Decides once, at construction, whether the wallpaper menu entries appear and whether the
     * wallpaper methods do anything.
     */
    private boolean wallpaperEnabled = (!DeviceCapabilities.isWallpaperUnsupported());
    private boolean shareEnabled = true;
    private boolean captionsEnabled = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    private boolean wallpaperSetPending = false;
    /**
     * The caption visibility currently shown. It is toggled from the options menu, handed to every
     * new page, and saved and restored with the instance state.
     */
    private boolean captionState = this.captionsEnabled;
    private AssetImageLoader imageLoader = null;

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        updateFragmentState(page, this.captionState, false);
        updateFragmentState(page + 1, this.captionState, false);
    }

    @Override
    protected final boolean shouldShowAds() {
        return true;
    }

    @Override
    public final void onPageSelected(int page) {
        this.pager.contextMenuView = null;
        updateFragmentState(page, this.captionState, false);
    }

    /**
     * Looks up the image row whose _data column equals the file's absolute path. A hit returns
     * EXTERNAL_CONTENT_URI with the row id appended, e.g. id 42 gives ".../images/media/42". With
     * no row, an existing file is inserted with only _data set and the insert URI is returned; a
     * missing file gives null. The cursor is closed on both paths.
     */
    private static Uri findOrInsertMediaUri(Context context, File mediaFile) {
        String filePath = mediaFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri contentUri;
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) {
                cursor.close();
            }
            if (mediaFile.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                contentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                contentUri = null;
            }
            return contentUri;
        }
        int id = cursor.getInt(cursor.getColumnIndex("_id"));
        cursor.close();
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    private static String uniqueFileUri(String path, String basename, String extension) {
        String filename = basename + extension;
        File file = new File(path, filename);
        int i = 0;
        while (file.exists()) {
            i++;
            filename = basename + i + extension;
            file = new File(path, filename);
        }
        return "file://" + path + File.separator + filename;
    }

    /**
     * Copies the indexed asset into the public Pictures subfolder under a free name and returns
     * its file URI. The result is null for an invalid index or when the copy fails.
     */
    private Uri exportPhoto(int index, boolean isWallpaper) {
        File file = null;
        String photoPath = getPhotoPath(index);
        if (photoPath != "") {
            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {
                String lastPathSegment = photoUri.getLastPathSegment();
                // The extension keeps its dot, e.g. "beach.png" gives ".png".
                String ext = lastPathSegment.substring(lastPathSegment.lastIndexOf("."));
                // Wallpaper exports always use the base name "wallpaper" with the asset's own
                // extension, so repeated exports become wallpaper1, wallpaper2 and so on through
                // uniqueFileUri.
                if (isWallpaper) {
                    if (lastPathSegment == null || "".equals(lastPathSegment)) {
                        ext = ".jpg";
                        lastPathSegment = "wallpaper";
                    } else {
                        lastPathSegment = "wallpaper";
                    }
                } else if (lastPathSegment == null || "".equals(lastPathSegment)) {
                    ext = ".jpg";
                    lastPathSegment = "image";
                }
                File folder;
                // From API 8 the public Pictures directory comes from the platform; earlier
                // versions build the same Pictures path under external storage by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Kimono Anime Wallpaper");
                } else {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Kimono Anime Wallpaper");
                }
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                String absolutePath = folder.getAbsolutePath();
                if (absolutePath != null) {
                    absolutePath = uniqueFileUri(absolutePath, lastPathSegment, ext);
                }
                Uri fileUri;
                if (absolutePath != null) {
                    fileUri = Uri.parse(absolutePath);
                    if (fileUri != null) {
                        file = new File(fileUri.getPath());
                    }
                } else {
                    fileUri = null;
                }
                // openFd requires the asset to be stored uncompressed in the APK; otherwise it
                // throws an IOException and the method returns null. After a successful copy, the
                // media-scanner broadcast makes the new file visible to other apps.
                if (file != null) {
                    try {
                        copyAssetToFile(getResources().getAssets().openFd(photoPath), file);
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", fileUri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
                return fileUri;
            }
        }
        return null;
    }

    /**
     * Indices outside the adapter's range are ignored. instantiateItem returns the page's existing
     * fragment or builds one, so captions can be set even on a page that has not been shown yet.
     */
    private void updateFragmentState(int index, boolean captionsEnabled, boolean withAnimation) {
        if (index >= 0 && index < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(this.pager, index);
            if (fragment != null) {
                fragment.setCaptionVisible(captionsEnabled, withAnimation);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Errors are logged and rethrown to the caller,
     * and both streams are closed in finally.
     */
    private static void copyAssetToFile(AssetFileDescriptor source, File destination) throws IOException {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];
            inputStream = new BufferedInputStream(source.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destination));
            while (true) {
                int size = inputStream.read(buffer);
                if (size == -1) {
                    break;
                }
                outputStream.write(buffer, 0, size);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * OK and Cancel share one listener, which tells them apart by the which argument.
     */
    private void showDialog(String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Copies the asset into the app's internal files directory under the current time in
     * milliseconds plus the asset's extension, e.g. "<millis>.jpg". It then shares the copy
     * through the "<package>.provider" FileProvider authority with read permission granted. Any
     * exception while copying or building the URI yields null. A null result also comes from
     * sharing being disabled or an index with no photo.
     */
    private Intent buildShareIntent(int index) {
        if (this.shareEnabled) {
            Intent sendIntent = new Intent("android.intent.action.SEND");
            sendIntent.setType("image/*");
            String photoPath = getPhotoPath(index);
            if (photoPath != "") {
                String extension = photoPath.substring(photoPath.lastIndexOf("."));
                File tmpFile = new File(getFilesDir(), System.currentTimeMillis() + extension);
                try {
                    InputStream inputStream = getAssets().open(photoPath);
                    byte[] buffer = new byte[1024];
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(tmpFile);
                        while (true) {
                            // The loop stops on any read of 0 or fewer bytes, not only on -1.
                            int bytesRead = inputStream.read(buffer, 0, 1024);
                            if (bytesRead <= 0) {
                                break;
                            }
                            fout.write(buffer, 0, bytesRead);
                        }
                    } finally {
                        if (fout != null) {
                            fout.close();
                        }
                        inputStream.close();
                    }
                    Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", tmpFile);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.putExtra("android.intent.extra.STREAM", uri);
                    return sendIntent;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a chooser titled share_using. It returns null whenever
     * buildShareIntent does, and both callers then skip startActivity.
     */
    private Intent createShareChooser(int index) {
        if (this.shareEnabled) {
            Intent shareIntent = buildShareIntent(index);
            if (shareIntent != null) {
                return Intent.createChooser(shareIntent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Out-of-range indices give an empty string, which every caller takes to mean "no photo" and
     * does nothing.
     */
    private String getPhotoPath(int index) {
        String[] filenames = getResources().getStringArray(R.array.Gallery111366_photo_files);
        return (index < 0 || index >= filenames.length || filenames[index] == "") ? "" : "Gallery111366/gallery_0/" + filenames[index];
    }

    /**
     * Below API 9, and only when PermissionHelper.useWallpaperChooser() is false, the asset is
     * streamed straight into WallpaperManager. The pending flag is raised first so the receiver
     * can toast on the resulting broadcast, and it is lowered again if opening or setting fails.
     * In every other case the export-and-chooser path in attachAsWallpaper is used.
     */
    private void setAsWallpaper(int index) {
        if (this.wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !PermissionHelper.useWallpaperChooser()) {
                String photoFilename = getPhotoPath(index);
                if (photoFilename != "") {
                    try {
                        this.wallpaperSetPending = true;
                        InputStream wallpaperStream = getResources().getAssets().open(photoFilename);
                        try {
                            WallpaperManager.getInstance(this).setStream(wallpaperStream);
                        } finally {
                            wallpaperStream.close();
                        }
                    } catch (IOException ex) {
                        this.wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                attachAsWallpaper(index);
            }
        }
    }

    /**
     * Exports the photo to public Pictures, resolves its MediaStore content URI, and opens an
     * ATTACH_DATA chooser with read and write grants in a new task. A failed export toasts an
     * error; a null content URI does nothing. If no activity can take the chooser,
     * PermissionHelper's fallback runs when it has one; otherwise the asset goes directly to
     * WallpaperManager as in setAsWallpaper.
     */
    private void attachAsWallpaper(int index) {
        if (this.wallpaperEnabled) {
            String photoFilename = getPhotoPath(index);
            if (photoFilename != "") {
                Uri result = exportPhoto(index, this.wallpaperEnabled);
                if (result == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                Uri mediaContentUri = findOrInsertMediaUri(this, new File(result.getPath()));
                if (mediaContentUri != null) {
                    Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                    intent.setDataAndType(mediaContentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    Intent createChooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    createChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(createChooser);
                    } catch (ActivityNotFoundException e) {
                        if (PermissionHelper.hasWallpaperFallback()) {
                            PermissionHelper.startWallpaperFallback(this);
                            return;
                        }
                        try {
                            if (photoFilename != "") {
                                try {
                                    this.wallpaperSetPending = true;
                                    InputStream wallpaperStream = getResources().getAssets().open(photoFilename);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(wallpaperStream);
                                    } finally {
                                        wallpaperStream.close();
                                    }
                                } catch (IOException ex) {
                                    this.wallpaperSetPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (NullPointerException e2) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Every wallpaper request passes through here, so the export has write access before it runs.
     * With the permission already held, the current page is set right away. Otherwise a rationale
     * dialog or a direct request follows, and onRequestPermissionsResult resumes on grant.
     */
    private void ensureStoragePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                showDialog(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Any other button leaves the permission unrequested.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ActivityCompat.requestPermissions(Gallery111366_Content.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, Gallery111366_Content.this.permissionRequestCode);
                        }
                    }
                });
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            }
        } else {
            setAsWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageTitle() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery111366_activity_title);
    }

    @Override
    protected final boolean isSettingEnabled() {
        return settingsChecker.isEnabled(this, "none");
    }

    @Override
    protected final void setMainLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Swaps the two unpinned detail styles for their pinned counterparts; any other theme id
     * passes through unchanged.
     */
    @Override
    public final int getThemeResId() {
        int resId = super.getThemeResId();
        if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            return R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        return resId == R.style.DetailOverrides_UnpinnedNoImage ? R.style.DetailOverrides_PinnedNoImage : resId;
    }

    @Override
    public final void initAds() {
        super.initAds();
        findViewById(R.id.contentAdLayout);
        AdHelper.update();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentIndex = this.pager.getCurrentItem();
        if (currentIndex == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (this.wallpaperEnabled) {
                    ensureStoragePermission();
                }
                return true;
            case 2:
                return true;
            case 3:
                if (this.shareEnabled) {
                    Intent shareIntent = createShareChooser(currentIndex);
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * setupActivity runs before any view lookup. The receiver registered here is paired with
     * unregisterReceiver in onDestroy. The adapter has to be set before setCurrentItem, which
     * jumps to the intent's "index_position" without animating. The default of -1 means no extra
     * was given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivity();
        // A saved state without the key defaults to showing captions.
        this.captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : this.captionsEnabled;
        this.imageLoader = AssetImageLoader.create(this);
        IntentFilter filter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
        registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // The margin is 16 dp, e.g. 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        if (this.restoreIndexFromIntent) {
            int localIndex = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                localIndex = extras.getInt("index_position", -1);
            }
            if (localIndex != -1) {
                this.pager.setCurrentItem(localIndex, false);
            }
        }
        findViewById(R.id.contentAdLayout);
        AdHelper.update();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem shareItem;
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (shareItem != null) {
                shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (shareItem != null) {
                    shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    shareItem.setIcon(R.drawable.ic_share_black_24dp);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        PhotoViewerFragment fragment;
        switch (item.getItemId()) {
            case R.id.captions:
                this.captionState = !this.captionState;
                int currentPosition = this.pager.getCurrentItem();
                updateFragmentState(currentPosition, this.captionState, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    Fragment cached = null;
                    WeakReference<Fragment> reference = this.pagerAdapter.fragmentCache.get(i);
                    if (reference != null) {
                        cached = reference.get();
                    }
                    fragment = (PhotoViewerFragment) cached;
                    if (!(i == currentPosition || fragment == null)) {
                        fragment.setCaptionVisible(this.captionState, false);
                    }
                }
                return true;
            case R.id.share:
                Intent shareIntent = createShareChooser(this.pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                return true;
            case R.id.set_as_wallpaper:
                ensureStoragePermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setAsWallpaper(this.pager.getCurrentItem());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            this.captionState = savedState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", this.captionState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
