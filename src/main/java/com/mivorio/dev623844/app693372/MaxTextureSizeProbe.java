/*
 * Probes EGL directly for the widest pbuffer among the default display's configs. It returns 0
 * when GL cannot be linked, cannot be initialised or lists no configs.
 */
package com.mivorio.dev623844.app693372;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Asks EGL for the largest texture size, before any hardware canvas has told it.
 */
public final class MaxTextureSizeProbe {

    private MaxTextureSizeProbe() {
    }

    /**
     * The widest pbuffer among the display's configs, which bounds its textures. 0 means unknown:
     * where there is no GL, as under Robolectric.
     */
    static int queryMaxTextureSize() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] count = new int[1];
            // eglInitialize needs the two-element version array but nothing reads it. The first
            // eglGetConfigs call, passing no array, only fills count with the number of configs.
            if (!egl.eglInitialize(display, new int[2]) || !egl.eglGetConfigs(display, null, 0, count)) {
                return 0;
            }
            EGLConfig[] configs = new EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int maxSize = 0;
            int[] value = new int[1];
            // Example: configs reporting 4096, 8192 and a failed query give 8192, because a config
            // whose attribute query fails is skipped.
            for (EGLConfig config : configs) {
                if (egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value)) {
                    maxSize = Math.max(maxSize, value[0]);
                }
            }
            egl.eglTerminate(display);
            return maxSize;
        } catch (LinkageError e) {
            return 0;
        }
    }
}
