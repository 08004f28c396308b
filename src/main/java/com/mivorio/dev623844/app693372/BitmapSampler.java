/*
 * Keeps the device's largest drawable bitmap size in static fields, with a fixed fallback while
 * that size is unknown. It also decodes image streams with the power-of-two sample size that
 * brings them within a given limit, reading the bounds and the pixels from one in-memory copy.
 */
package com.mivorio.dev623844.app693372;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos sampled down to the largest bitmap that the device draws.
 */
public final class BitmapSampler {

    /**
     * The largest bitmap size, from the first hardware canvas (MaxTextureSizeLinearLayout) or from
     * MaxTextureSizeProbe. 0 while unknown.
     */
    static int maxWidth;
    /**
     * Checked apart from maxWidth: hasMaxSize needs both to be positive, while each getter falls
     * back on its own.
     */
    static int maxHeight;

    /**
     * The getters' answer while no limit is known: a texture size that current devices draw.
     */
    private static final int DEFAULT_MAX_SIZE = 2048;

    private BitmapSampler() {
    }

    static boolean hasMaxSize() {
        return maxWidth > 0 && maxHeight > 0;
    }

    static int getMaxWidth() {
        return maxWidth > 0 ? maxWidth : DEFAULT_MAX_SIZE;
    }

    static int getMaxHeight() {
        return maxHeight > 0 ? maxHeight : DEFAULT_MAX_SIZE;
    }

    /**
     * Reads the bounds first, then decodes with the smallest power-of-two sample size whose result
     * fits. Example: 5000x3000 within 2048x2048 is sampled by 4, to 1250x750. Null when the data is
     * no image.
     */
    static Bitmap decodeSampled(InputStream inputStream, int maxWidth, int maxHeight) throws IOException {
        // The stream comes once, so it is buffered whole for the two decodes.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int size;
        // The stream is read to its end but not closed; closing it stays with the caller.
        while ((size = inputStream.read(chunk)) != -1) {
            buffer.write(chunk, 0, size);
        }
        byte[] data = buffer.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Sampling starts at 1, so an image already within the limit is decoded at full size.
        options.inSampleSize = 1;
        // The condition multiplies the limit rather than dividing the size, so no rounding is
        // involved. Example: 3000x4000 within 2048x2048 stops at 2, since 4000 is not above 4096,
        // giving 1500x2000.
        while (options.outWidth > maxWidth * options.inSampleSize
                || options.outHeight > maxHeight * options.inSampleSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
