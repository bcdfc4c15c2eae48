/*
 * Builds LunchSettings through its whole start-up before each test, then clicks its views and
 * reads what it started from ShadowActivity's queue of recorded intents. Tests cover the buttons'
 * labels, the other-apps adapter, where each button and row leads, and how often the interstitial
 * is shown, counted by its log lines.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LunchSettingsTest {
	/**
	 * Store page prefix; the tests append a package name to it.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	private LunchSettings activity;
	private ShadowActivity shadow;

	@Before
	public void launch() {
		// setup runs create, start, postCreate, resume and visible, so everything the activity
		// does on launch has happened.
		activity = Robolectric.buildActivity(LunchSettings.class).setup().get();
		shadow = shadowOf(activity);
	}

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Pops the oldest intent started since the last call, or null if there is none.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void screenShowsButtonsBannerAndOtherApps() {
		// Both arrays run in the same order: words[i] is the label of ids[i].
		int[] ids = {R.id.settings, R.id.setas, R.id.more, R.id.share, R.id.rate};
		String[] words = {"Settings", "Set wallpaper", "More", "Share", "Rate"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals(words[i], ((Button) activity.findViewById(ids[i])).getText().toString());
		}
		// AdView.loadAd sets this text, so it shows the banner was asked to load.
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.list);
		assertEquals(7, list.getAdapter().getCount());
		// Index 6 is the last of the 7 rows; a null convertView asks for a fresh row.
		android.view.View row = list.getAdapter().getView(6, null, list);
		assertEquals("Photo Frame Maker", ((TextView) row.findViewById(R.id.txt)).getText().toString());
		assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
	}

	@Test
	public void settingsAndMoreOpenThePreferenceScreen() {
		assertEquals(new ComponentName(activity, SettingsActivity.class), click(R.id.settings).getComponent());
		// More starts the Settings subclass, a separate component from SettingsActivity even
		// though the screen is the same.
		assertEquals(new ComponentName(activity, Settings.class), click(R.id.more).getComponent());
	}

	@Test
	public void setOpensTheLiveWallpaperPreviewForResult() {
		activity.findViewById(R.id.setas).performClick();
		// The set button must use startActivityForResult, so its intent sits in the for-result
		// queue with its request code.
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(LunchSettings.REQUEST_SET_LIVE_WALLPAPER, started.requestCode);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.getAction());
		assertEquals(new ComponentName(activity, Galaxyservice.class),
				started.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void rateOpensThisAppsStorePage() {
		Intent intent = click(R.id.rate);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + "live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd", intent.getDataString());
	}

	@Test
	public void shareOffersTheShareTextInAChooser() {
		Intent chooser = click(R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.share_text_prefix) + activity.getString(R.string.share_text_content),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rowOpensThatAppsStorePage() {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Clicks the sixth row, as a user tap would reach the activity's item listener.
		shadowOf(list).performItemClick(5);
		Intent intent = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE + "galaxy.app.galaxy_real_mirror", intent.getDataString());
	}

	@Test
	public void onlyTheInterstitialIsShownWhenAnAdArrives() {
		// InterstitialAd.show writes one log line under this tag, so one entry means the
		// interstitial was shown once during launch.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		// Passing the banner to onReceiveAd must not show the interstitial again, so the count
		// stays at 1.
		activity.onReceiveAd((com.google.ads.Ad) activity.findViewById(R.id.adView));
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
