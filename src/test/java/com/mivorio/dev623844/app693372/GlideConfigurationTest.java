/*
 * Checks that the Glide singleton that Glide.get builds for the Robolectric application decodes
 * with PREFER_ARGB_8888, reading the value from Glide's field by reflection.
 */
package com.mivorio.dev623844.app693372;

import static org.junit.Assert.assertEquals;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    @Test
    public void glideStartsWithManifestModuleApplied() throws Exception {
        Glide glide = Glide.get(RuntimeEnvironment.getApplication());
        // Glide 3 keeps the format private; its own default is PREFER_RGB_565.
        Field decodeFormat = Glide.class.getDeclaredField("decodeFormat");
        // Without this, get on the private field throws IllegalAccessException.
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(glide));
    }
}
