package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Preference screen for the wallpaper. Its choices land in the default shared preferences, which
 * Galaxyservice reads and listens to.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
