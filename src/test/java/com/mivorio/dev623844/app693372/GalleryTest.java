/*
 * Robolectric tests of Gallery111366_Content, opened at a page index through an intent extra. They
 * cover paging with titles and captions, power-of-two sampling, caption toggling across
 * recreation, and sharing from both the options menu and the long-press menu. They also cover the
 * wallpaper flow: the permission request and its rationale, the export to a public pictures
 * folder, the attach chooser, and the two fallbacks when no chooser can start. Photos arrive
 * asynchronously, so page() polls while idling the main looper before any assertion on a page's
 * image.
 */
package com.mivorio.dev623844.app693372;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Needed to write the exported copy to shared storage. Tests that grant it on the shadow
     * application skip the request step.
     */
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static ActivityController<Gallery111366_Content> open(int index) {
        // index_position picks the page the pager opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery111366_Content.class)
                .putExtra("index_position", index);
        // setup() runs create, start and resume, so the pager and its first pages exist on return.
        return Robolectric.buildActivity(Gallery111366_Content.class, intent).setup();
    }

    /**
     * The view of the page at the position, once its photo has come from the loader's thread.
     */
    private static View page(Gallery111366_Content gallery, int position) throws InterruptedException {
        // Reads the page's fragment from the adapter's cache, so the position must be one the
        // pager has already made.
        View page = gallery.pagerAdapter.fragmentCache.get(position).get().getView();
        ImageView photo = (ImageView) page.findViewById(R.id.photo);
        // Up to 500 rounds of a 10 ms sleep plus a main looper idle, about five seconds, so a
        // result queued on the main looper can be applied. On timeout the page is returned anyway,
        // and the caller's assertions fail.
        for (int i = 0; i < 500 && photo.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads to the end and then closes the stream, so asset bytes and provider bytes can be
        // compared whole.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static File exportFolder() {
        // The export folder under the public Pictures directory. failedExportStartsNothing blocks
        // it with a plain file.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Kimono Anime Wallpaper");
    }

    @Test
    public void opensAtIndexAndShowsEachPhotoWithTitleAndCaption() throws Exception {
        // Opens on the last of three pages.
        Gallery111366_Content gallery = open(2).get();
        assertEquals("Gallery", gallery.getTitle().toString());
        assertEquals(2, gallery.pager.getCurrentItem());
        String[] titles = {"Red", "Green", "Blue"};
        for (int i = 2; i >= 0; i--) {
            // false jumps without smooth scrolling, and the idle lets the pager make the page
            // before it is read.
            gallery.pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View page = page(gallery, i);
            assertEquals(titles[i], text(page, R.id.title));
            // The caption is built from the lowercased title, for example "A green placeholder
            // photo" for Green.
            assertEquals("A " + titles[i].toLowerCase() + " placeholder photo", text(page, R.id.caption));
            ImageView photo = (ImageView) page.findViewById(R.id.photo);
            // A width of 480 means the photo was decoded at full size, without sampling.
            assertEquals(480, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
            // AspectRatioImageView (flags 3) keeps the photo's 3:2 within the page.
            assertEquals(1.5, (double) photo.getWidth() / photo.getHeight(), 0.01);
        }
    }

    @Test
    public void photoIsSampledDownByPowersOfTwoToFit() throws Exception {
        // 480x320 halves to 240x160, still too wide for 200, then to 120x80.
        Bitmap bitmap = BitmapSampler.decodeSampled(RuntimeEnvironment.getApplication().getAssets()
                .open("Gallery111366/gallery_0/photo_1.jpg"), 200, 200);
        assertEquals(120, bitmap.getWidth());
        assertEquals(80, bitmap.getHeight());
    }

    @Test
    public void captionsToggleOnEveryPageAndSurviveRecreation() throws Exception {
        // Opening on the middle of three pages keeps all three made, since the pager keeps one
        // page on either side by default.
        ActivityController<Gallery111366_Content> controller = open(1);
        Gallery111366_Content gallery = controller.get();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, page(gallery, i).findViewById(R.id.caption).getVisibility());
        }

        // One menu click must hide the caption on every page, including those off screen.
        shadowOf(gallery).clickMenuItem(R.id.captions);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(gallery, i).findViewById(R.id.caption).getVisibility());
        }

        // recreate() destroys and rebuilds the activity. Restored pages read the hidden state from
        // their arguments and make their own loader, which is why their photos still load.
        gallery = controller.recreate().get();
        for (int i = 0; i < 3; i++) {
            View page = page(gallery, i);
            assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
            assertNotNull(((ImageView) page.findViewById(R.id.photo)).getDrawable());
        }
    }

    @Test
    public void sharesPhotoFromOptionsAndLongPressMenus() throws Exception {
        Gallery111366_Content gallery = open(1).get();
        // Page 1 shows photo_2.jpg, so its bytes are the expected shared content.
        byte[] asset = read(gallery.getAssets().open("Gallery111366/gallery_0/photo_2.jpg"));

        shadowOf(gallery).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Shared photos come from a second authority rather than the assets one, and their bytes
        // must match the packaged asset exactly.
        assertEquals("com.mivorio.dev623844.app693372.provider", uri.getAuthority());
        assertArrayEquals(asset, read(gallery.getContentResolver().openInputStream(uri)));

        // The long press goes through the activity's context menu, which Robolectric shows as a
        // dialog.
        page(gallery, 1).findViewById(R.id.photo).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The long-press menu has two entries, and the second one shares.
        assertEquals(2, menu.getListView().getCount());
        shadowOf(menu).clickOnItem(1);
        send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(asset, read(gallery.getContentResolver()
                .openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))));
    }

    @Test
    public void shareThatCannotCopyStartsNothing() throws Exception {
        Gallery111366_Content gallery = open(1).get();
        // A file where the files folder belongs: the photo cannot be copied for sharing.
        File files = gallery.getFilesDir();
        assertTrue(files.delete() && files.createNewFile());

        // The item still counts as handled even though no chooser is started when the copy fails.
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.share));
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void wallpaperAsksPermissionThenExportsAndAttaches() throws Exception {
        Gallery111366_Content gallery = open(0).get();
        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        // Without the permission, the menu item requests it with code 2, and Robolectric records
        // the request as an activity start with the request-permissions action.
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(gallery).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // 0 is PackageManager.PERMISSION_GRANTED. Delivering the result by hand resumes the flow
        // that the request paused.
        gallery.onRequestPermissionsResult(2, new String[]{PERMISSION}, new int[]{0});

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // ACTION_ATTACH_DATA offers the image to apps that can use it, such as wallpaper setters.
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The export is offered through a media store content URI rather than through a file path.
        assertTrue(attach.getDataString().startsWith("content://media/external/images/media/"));
        // The copy is also written as a file under the export folder.
        assertTrue(new File(exportFolder(), "wallpaper.jpg").isFile());
    }

    @Test
    public void declinedRationaleAsksNothing() {
        Gallery111366_Content gallery = open(0).get();
        // With a rationale due, the menu item shows an explanation dialog before asking for the
        // permission.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);

        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses the dialog without any request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The item is chosen again, and this time the positive button requests with the same code
        // 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void failedExportStartsNothing() throws Exception {
        // Granted up front, so the menu item goes straight to exporting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // A file where the folder belongs: the copy cannot be written.
        exportFolder().getParentFile().mkdirs();
        assertTrue(exportFolder().createNewFile());
        Gallery111366_Content gallery = open(0).get();

        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        // The write fails, so neither a chooser nor a fallback is started.
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    @Test
    public void withoutChooserFallsBackToWallpaperManagerAndToasts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        // checkActivities makes startActivity fail when no activity resolves the intent, so the
        // chooser cannot start. With no set-wallpaper screen registered, the gallery falls back to
        // WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Gallery111366_Content gallery = open(0).get();

        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        // No toast yet: the gallery waits for the wallpaper-changed broadcast before reporting.
        assertNull(ShadowToast.getTextOfLatestToast());
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
        // Only a change that the gallery started is reported.
        gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void withoutChooserStartsSystemWallpaperScreenWhereOneExists() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSION);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "android";
        info.activityInfo.name = "WallpaperPicker";
        // Registering an activity for ACTION_SET_WALLPAPER makes
        // PermissionHelper.hasWallpaperFallback return true, so that screen is started instead of
        // WallpaperManager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SET_WALLPAPER), info);
        Gallery111366_Content gallery = open(0).get();

        shadowOf(gallery).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(gallery).getNextStartedActivity().getAction());
    }
}
