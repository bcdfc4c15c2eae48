package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
