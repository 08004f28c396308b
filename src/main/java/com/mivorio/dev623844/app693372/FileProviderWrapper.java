/*
 * Exposes the support library FileProvider unchanged under this package's own class name.
 */
package com.mivorio.dev623844.app693372;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper
    extends FileProvider {
}
