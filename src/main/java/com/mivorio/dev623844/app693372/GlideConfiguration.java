/*
 * Glide module that makes Glide prefer 32-bit ARGB_8888 decoding for every image it loads, instead
 * of its default decode format, and registers no extra components.
 */
package com.mivorio.dev623844.app693372;

import android.content.Context;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder config) {
        config.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
    @Override
    public final void registerComponents(Context context, Glide glide) {
        // Nothing to register: Glide's own components serve.
    }
}
