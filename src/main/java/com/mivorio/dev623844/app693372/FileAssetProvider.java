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

/**
 * Serves files from the app's assets by URI path. It is read-only: insert, update and delete
 * change nothing.
 */
public class FileAssetProvider
    extends ContentProvider {
    private AssetManager assetManager;

    public FileAssetProvider() {
    }

    private static String getErrorMessage(Uri uri) {
        return MivorioApplication.getInstance()
                .getString(R.string.unable_to_open_file, new Object[]{ uri });
    }

    @Override
    public int delete(Uri uri, String s, String as[]) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever its name.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String s)
        throws FileNotFoundException {
        // Drops the leading "/" to get the asset name. Example: a path of /img/a.jpg gives
        // "img/a.jpg".
        String f = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        if (f == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                // openFd fails with IOException for compressed assets. That is reported as
                // FileNotFoundException.
                return assetManager.openFd(f);
            } catch (IOException ioexception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }

    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String s) {
        // Always null; reads go through openAssetFile.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String arg1,
            Bundle opts)
        throws FileNotFoundException {
        String f = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        if (f == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        } else {
            try {
                return assetManager.openFd(f);
            } catch (IOException ioexception) {
                throw new FileNotFoundException(getErrorMessage(uri));
            }
        }
    }

    /**
     * Projection, selection and sort order are ignored. The cursor always holds exactly one row.
     */
    @Override
    public Cursor query(Uri uri, String as[], String s, String as1[], String s1) {
        String f = uri.getPath() == null || uri.getPath().length() == 0 ? null : uri.getPath().substring(1);
        long l;

        if (f == null) {
            l = 0L;
        } else {
            AssetFileDescriptor fileDescriptor = null;

            try {
                fileDescriptor = assetManager.openFd(f);
                l = fileDescriptor != null ? fileDescriptor.getLength() : 0L;
            } catch (IOException ioexception) {
                l = 0L;
            }
            try {
                if (fileDescriptor != null) {
                    fileDescriptor.close();
                }
            } catch (IOException ioexception1) {
            }
        }
        String columns[];
        // A length of 0 means the asset could not be opened or is empty. The _size column is then
        // left out.
        if (l == 0L) {
            columns = new String[] { "_display_name", "mime_type", "_data" };
        } else {
            columns = new String[] { "_display_name", "_size", "mime_type",
                    "_data" };
        }

        MatrixCursor cursor = new MatrixCursor(columns);
        Object aobj[];
        if (l == 0L) {
            // _data holds the last path segment, not a filesystem path.
            aobj = (new Object[] { uri.getLastPathSegment(), "image/jpeg",
                    uri.getLastPathSegment() });
        } else {
            aobj = (new Object[] { uri.getLastPathSegment(), Long.valueOf(l),
                    "image/jpeg", uri.getLastPathSegment() });
        }
        cursor.addRow(aobj);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s,
            String as[]) {
        return 0;
    }

}
