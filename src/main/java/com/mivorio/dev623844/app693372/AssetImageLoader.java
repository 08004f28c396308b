/*
 * Decodes images from the app's assets on a background thread and caches them by path in soft
 * references. loadBitmap returns a drawable at once on a cache hit. Otherwise it queues a request,
 * starts a worker thread and returns null, and the worker later posts the drawable to the callback
 * through a Handler made on the thread that built the loader. The queue, cache and context
 * reference are shared between the calling and worker threads, so the queue and the map are
 * synchronized collections.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Thread based large image loader.
 */
public class AssetImageLoader {

    private static final String TAG = "com.mivorio.dev623844.app693372.r";
    private final Handler handler;
    private final List<LoadRequest> queue;
    private final LoadTask loadTask;
    /**
     * Held weakly so a pending load does not keep the context alive; once it is collected, queued
     * requests are removed without any callback.
     */
    private WeakReference<Context> contextRef = null;
    private Thread thread;
    final BitmapCache cache;

    private AssetImageLoader(final BitmapCache cache, final Context context) {
        // The Handler binds to the looper of the constructing thread, so callbacks run there, and
        // the loader must be created on a thread that has a looper.
        this.handler = new Handler();
        this.loadTask = new LoadTask();
        this.thread = new Thread(this.loadTask);
        this.cache = cache;
        this.queue = Collections.synchronizedList(new ArrayList<LoadRequest>());
        contextRef = new WeakReference<Context>(context);
    }

    public static AssetImageLoader create(Context context) {
        return new AssetImageLoader(new MemoryBitmapCache(), context);
    }

    public BitmapDrawable loadBitmap(final String path, final LoadCallback callback) {
        // A path can be present while its soft reference is cleared; then the bitmap is null and
        // the request is queued to decode it again.
        if (cache.contains(path)) {
            final Bitmap bitmap = cache.get(path);
            if (bitmap != null) {
                return new BitmapDrawable(bitmap);
            }
        }
        final LoadRequest request = new LoadRequest(path, callback);
        queue.add(request);
        // A Thread cannot be restarted, so a started worker is followed by a new one: a running
        // worker may already be leaving its loop. The lock in LoadTask runs one loop at a time.
        if (thread.getState() == Thread.State.NEW) {
            thread.start();
        } else {
            thread = new Thread(loadTask);
            thread.start();
        }

        // Null means the drawable will arrive later through the callback, not that loading failed.
        return null;
    }

    /**
     * Soft references let the garbage collector reclaim bitmaps under memory pressure while the
     * key stays, so contains can be true while get returns null.
     */
    protected static final class MemoryBitmapCache implements BitmapCache {
        private final Map<String, SoftReference<Bitmap>> bitmaps = Collections.synchronizedMap(
                new HashMap<String, SoftReference<Bitmap>>());

        public final Bitmap get(final String key) {
            final SoftReference<Bitmap> ref = bitmaps.get(key);
            return ref.get();
        }

        public final void put(final String key, final Bitmap data) {
            bitmaps.put(key, new SoftReference<Bitmap>(data));
        }

        public final boolean contains(final String key) {
            return bitmaps.containsKey(key);
        }
    }

    public interface LoadCallback {
        void onLoaded(final BitmapDrawable bitmapDrawable);
    }

    protected interface BitmapCache {
        Bitmap get(final String filename);

        void put(final String filename, final Bitmap bitmap);

        boolean contains(final String filename);
    }

    final class LoadRequest {

        final String path;
        final LoadCallback callback;

        public LoadRequest(String path, LoadCallback callback) {
            this.path = path;
            this.callback = callback;
        }
    }

    final class LoadTask implements Runnable {

        public final void run() {
            // Synchronizing on the shared task object makes overlapping workers run the loop one
            // after another; a later worker finds the queue empty and exits.
            synchronized (this) {
                while (queue.size() > 0) {
                    final LoadRequest request = queue.remove(0);
                    if (request == null) {
                        break;
                    }
                    if (cache.contains(request.path)) {
                        // The hit is checked again inside the posted runnable because the soft
                        // reference can be cleared before it runs, in which case no callback
                        // happens.
                        if (cache.get(request.path) != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (request.callback != null) {
                                        final Bitmap bitmap = cache.get(request.path);
                                        if (bitmap != null) {
                                            request.callback.onLoaded(new BitmapDrawable(bitmap));
                                        }
                                    }
                                }
                            });
                            continue;
                        }
                    }

                    final Context context = contextRef != null ? contextRef.get() : null;

                    if (context != null) {
                        try {
                            final InputStream inputStream = context.getResources().getAssets().open(request.path);
                            try {
                                // The maximum size is probed only while the sampler has none; a
                                // probe result of zero or less leaves the sampler limits
                                // unchanged.
                                if (!BitmapSampler.hasMaxSize()) {
                                    int maxSize = MaxTextureSizeProbe.queryMaxTextureSize();
                                    if (maxSize > 0) {
                                        BitmapSampler.maxWidth = BitmapSampler.maxHeight = maxSize;
                                    }
                                }

                                final Bitmap bitmap = BitmapSampler.decodeSampled(inputStream,
                                        BitmapSampler.getMaxWidth(), BitmapSampler.getMaxHeight());
                                if (bitmap != null) {
                                    // The bitmap is cached before the callback is posted, so a
                                    // later loadBitmap for the same path can return it
                                    // immediately.
                                    cache.put(request.path, bitmap);
                                    final BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(),
                                            bitmap);
                                    handler.post(new Runnable() {
                                        public void run() {
                                            if (request.callback != null) {
                                                request.callback.onLoaded(bitmapDrawable);
                                            }
                                        }
                                    });
                                }
                            } finally {
                                // The stream is closed even if decoding throws; an IOException
                                // from opening or closing skips that request with no callback.
                                inputStream.close();
                            }
                        } catch (final IOException e1) {
                        }
                    }
                }
            }
        }
    }
}
