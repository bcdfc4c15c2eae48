package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

/**
 * Second name for the preference screen, started by LunchSettings's More button.
 */
public class Settings extends SettingsActivity {
}
