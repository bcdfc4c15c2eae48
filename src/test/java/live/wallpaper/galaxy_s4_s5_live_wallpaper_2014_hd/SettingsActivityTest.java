/*
 * Starts the engine on HostSurface first, so it is running when the settings screen changes a
 * value, then checks each ListPreference's default and that a new background shows on the next
 * frame. The second test reads the manifest entry the wallpaper picker uses to find the settings
 * screen.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.service.wallpaper.WallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsActivityTest {
	@Test
	public void fivePreferencesWithTheServiceDefaultsReachTheRunningEngine() {
		HostSurface host = new HostSurface();
		host.startEngine();
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Each pair is a key and the value its ListPreference should show before anything is
		// chosen.
		String[][] defaults = {{"leaf_falling_speed", "20"}, {"leaf_number", "50"},
				{"leaf_moving_direction", "0"}, {"sound", "0"}, {"paper_background", "0"}};
		for (String[] keyAndDefault : defaults) {
			assertEquals(keyAndDefault[1], ((ListPreference) activity.findPreference(keyAndDefault[0])).getValue());
		}
		((ListPreference) activity.findPreference("paper_background")).setValue("2");
		// The setValue call saves to the default shared preferences that the running engine reads;
		// 20 ms lets a frame draw with the new background.
		ShadowLooper.idleMainLooper(20, MILLISECONDS);
		// bg_3's red; no bubble reaches the right-most column
		assertEquals(0xff6e1414, host.bitmap.getPixel(HostSurface.WIDTH - 1, HostSurface.HEIGHT - 1));
	}

	@Test
	public void thePickersSettingsEntryOpensSettingsActivity() throws Exception {
		Intent intent = new Intent(WallpaperService.SERVICE_INTERFACE);
		// GET_META_DATA keeps the service's meta-data, which WallpaperInfo parses; get(0) takes
		// the first service answering the wallpaper intent.
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(intent, PackageManager.GET_META_DATA).get(0);
		WallpaperInfo info = new WallpaperInfo(RuntimeEnvironment.getApplication(), service);
		assertEquals(SettingsActivity.class.getName(), info.getSettingsActivity());
	}
}
