package android.app.wallpaper;

/**
 * Not the framework's class, and no test of the app: Robolectric 4.18.1's ShadowWallpaperManager
 * names this SDK 36 class in its methods, so on SDK 35 WallpaperManager fails to load
 * (NoClassDefFoundError, robolectric#11520) unless the test class path has a class by this name.
 */
public final class WallpaperDescription {
}
