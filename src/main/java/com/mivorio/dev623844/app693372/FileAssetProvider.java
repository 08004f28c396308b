/*
 * Read-only content provider that serves the app's bundled assets. The URI path without its
 * leading slash names the asset. Both file-open methods return the asset's descriptor from
 * AssetManager and turn any failure into FileNotFoundException. query reports a single row of
 * metadata. Every asset is typed image/jpeg, and the insert, update and delete calls change
 * nothing.
 */
package com.mivorio.dev623844.app693372;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider
    extends ContentProvider {
    private AssetManager assetManager;

    public FileAssetProvider() {
    }

    /**
     * The URI is passed as a format argument to the string resource.
     */
    private static String getErrorMessage(Uri uri) {
        return MivorioApplication.getInstance()
                .getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String selectionArgs[]) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // The AssetManager is kept for all later open and query calls.
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
        throws FileNotFoundException {
        // Example: path "/photos/a.jpg" gives asset name "photos/a.jpg". A null or empty path
        // gives null.
        String assetName = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                // openFd throws IOException for compressed assets as well as missing ones, and
                // both become FileNotFoundException.
                return assetManager.openFd(assetName);
            } catch (IOException ioexception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }

    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
            Bundle opts)
        throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and options are not used.
        String assetName = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        if (assetName == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                return assetManager.openFd(assetName);
            } catch (IOException ioexception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String projection[], String selection, String selectionArgs[], String sortOrder) {
        String assetName = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        long length;

        if (assetName == null) {
            length = 0L;
        } else {
            AssetFileDescriptor fileDescriptor = null;

            try {
                fileDescriptor = assetManager.openFd(assetName);
                // Only the length is needed, so the descriptor is closed right after.
                length = fileDescriptor != null ? fileDescriptor.getLength() : 0L;
            } catch (IOException ioexception) {
                length = 0L;
            }
            try {
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (IOException ioexception1) {
            }
        }
        String columns[];
        // The _size column is left out when the length is 0, which also covers missing or
        // unreadable assets. In that case the cursor still returns one row.
        if (length == 0L) {
            columns = new String[] { "_display_name", "mime_type", "_data" };
        } else {
            columns = new String[] { "_display_name", "_size", "mime_type",
                    "_data" };
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        Object row[];
        if (length == 0L) {
            // The last path segment serves as both the display name and the _data value.
            row = (new Object[] { uri.getLastPathSegment(), "image/jpeg",
                    uri.getLastPathSegment() });
        } else {
            row = (new Object[] { uri.getLastPathSegment(), Long.valueOf(length),
                    "image/jpeg", uri.getLastPathSegment() });
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String selectionArgs[]) {
        // Writes are not supported, so no rows are ever reported as changed.
        return 0;
    }

}
