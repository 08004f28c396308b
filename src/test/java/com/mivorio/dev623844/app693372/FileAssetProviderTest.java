/*
 * Tests the content provider under the assets authority, which serves packaged files by path. A
 * present file opens as a descriptor, reports its MIME type and answers queries with its name and
 * size. A missing file still answers queries but fails to open.
 */
package com.mivorio.dev623844.app693372;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {

    private static final String BASE = "content://com.mivorio.dev623844.app693372.assets/";

    @Test
    public void servesPhotoByUri() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + "Gallery111366/gallery_0/photo_1.jpg");
        long length;
        // try-with-resources closes the descriptor before the assertions; its length is kept to
        // compare with the queried size.
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r")) {
            length = descriptor.getLength();
        }
        assertTrue(length > 0);
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // The display name is the last path segment of the URI.
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(length, cursor.getLong(cursor.getColumnIndex("_size")));
        }
    }

    @Test
    public void missingFileHasNoSizeAndFailsToOpen() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + "Gallery111366/gallery_0/missing.jpg");
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // A missing file still gets a cursor, but one without a size column, so getColumnIndex
            // gives -1.
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message names the whole URI.
            assertEquals("Unable to open " + uri, e.getMessage());
        }
    }
}
