package com.mivorio.dev623844.app693372;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 config) {
        // Decode into 32-bit ARGB_8888 bitmaps, keeping alpha and full colour depth.
        config.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
