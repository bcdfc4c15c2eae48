/*
 * Drives Galaxyservice's engine through HostSurface, idling the paused main looper so the frames
 * the engine posts run in simulated time. Tests count exact pixel colours in the surface bitmap,
 * read the private bubbleList and amount fields by reflection, and check the MediaPlayer shadows
 * that the create listener records. Preferences written mid-run show whether the running engine
 * picks them up.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalaxyserviceTest {
	/**
	 * Exact ARGB values that count matches: BG_1 where bg_1 is drawn, BUBBLE where a bubble bitmap
	 * is drawn.
	 */
	private static final int BG_1 = 0xff0a1e5a;
	private static final int BUBBLE = 0xff96dcff;
	private final HostSurface host = new HostSurface();
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void sound() {
		// Gives any data source an empty MediaInfo, so players the engine creates can be prepared
		// and started under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Keeps each created player's shadow in creation order, so players.get(0) is the first
		// player made.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	private static void setPref(String key, String value) {
		// commit rather than apply, so the value is stored before the next run.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
	}

	private static List<MYbubble> bubbles(WallpaperService.Engine engine) {
		return ReflectionHelpers.getField(engine, "bubbleList");
	}

	private static void run(long ms) {
		ShadowLooper.idleMainLooper(ms, MILLISECONDS);
	}

	/**
	 * Counts the pixels in the w by h rectangle at (x, y) that equal colour exactly, alpha
	 * included.
	 */
	private static int count(Bitmap bitmap, int x, int y, int w, int h, int colour) {
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, x, y, w, h);
		return (int) Arrays.stream(pixels).filter(p -> p == colour).count();
	}

	@Test
	public void framesAddABubbleEveryFifthFrameOverTheBackground() {
		WallpaperService.Engine engine = host.startEngine();
		run(2000);
		// frames at 0, 20, ..., 2000 ms: 101 frames, a bubble on every fifth
		assertEquals(21, bubbles(engine).size());
		Bitmap b = host.bitmap;
		// bg_1 is 1280 px high, stretched to the canvas's 1440
		assertTrue(count(b, 0, 1300, HostSurface.WIDTH, 140, BG_1) > 0);
		assertTrue(count(b, 0, 0, HostSurface.WIDTH, HostSurface.HEIGHT, BUBBLE) > 0);
		// Frames then come every 40 ms: the next 2000 ms hold 50 frames, and every fifth adds a
		// bubble, so 10 more.
		setPref("leaf_falling_speed", "40");
		run(2000);
		assertEquals(21 + 10, bubbles(engine).size());
		run(20000);
		// At that pace 20000 ms would add 100 more bubbles, 131 in all, so the test expects the
		// list to stop growing at 101.
		assertEquals(101, bubbles(engine).size());
		// only the first leaf_number bubbles are drawn
		setPref("leaf_number", "0");
		run(40);
		assertEquals(0, count(b, 0, 0, HostSurface.WIDTH, HostSurface.HEIGHT, BUBBLE));
	}

	@Test
	public void backgroundPansWithTheHomeScreenOffset() {
		WallpaperService.Engine engine = host.startEngine();
		engine.onOffsetsChanged(1, 0, 0, 0, -1000, 0);
		run(20);
		// the 1440 px background now ends at x = 440
		assertTrue(count(host.bitmap, 430, 0, 1, HostSurface.HEIGHT, BG_1) > 0);
		assertEquals(0, count(host.bitmap, 450, 0, 1, HostSurface.HEIGHT, BG_1));
	}

	private static void press(WallpaperService.Engine engine, float x, float y) {
		((GestureDetector.OnGestureListener) engine).onDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void pressNearABubbleTouchesItAndPlaysTheDrop() {
		WallpaperService.Engine engine = host.startEngine();
		run(0);
		MYbubble bubble = bubbles(engine).get(0);
		float x = bubble.getX() + bubble.getBitmap().getWidth() / 2.0f, y = bubble.getY() + bubble.getBitmap().getHeight() / 2.0f;
		// 70 px from the centre on each axis, within MYbubble.TOUCH_RANGE of 80 on both.
		press(engine, x + 70, y - 70);
		assertTrue(bubble.isTouched());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// the one-second drop ends and its player is released
		run(2000);
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void pressFarFromBubblesWithSoundOffTouchesNothingAndIsSilent() {
		setPref("sound", "1");
		WallpaperService.Engine engine = host.startEngine();
		run(0);
		MYbubble bubble = bubbles(engine).get(0);
		// 81 px right of the centre, one past TOUCH_RANGE.
		press(engine, bubble.getX() + bubble.getBitmap().getWidth() / 2.0f + 81, bubble.getY());
		assertFalse(bubble.isTouched());
		assertTrue(players.isEmpty());
	}

	@Test
	public void directionChangeReachesTheRunningEngine() {
		WallpaperService.Engine engine = host.startEngine();
		run(0);
		MYbubble bubble = bubbles(engine).get(0);
		float y = bubble.getY();
		run(20);
		// Default direction is up: y drops, or the bubble has wrapped to the bottom edge.
		assertTrue(bubble.getY() < y || bubble.getY() == HostSurface.HEIGHT);
		setPref("leaf_moving_direction", "1");
		y = bubble.getY();
		run(20);
		// Direction "1" turns it down: y grows, or the bubble has wrapped to just above the top.
		assertTrue(bubble.getY() > y || bubble.getY() == -bubble.getBitmap().getHeight());
	}

	@Test
	public void framesOutliveALostCanvasStopWithTheSurfaceAndGoOnWhenItComesBack() {
		WallpaperService.Engine engine = host.startEngine();
		host.lostFrames = 1;
		run(100);
		// Frames at 0 to 100 ms are six, and the first and sixth add bubbles, so the frame with no
		// canvas still counted.
		assertEquals(2, bubbles(engine).size());
		engine.onSurfaceDestroyed(host);
		run(1000);
		assertEquals(2, bubbles(engine).size());
		engine.onSurfaceCreated(host);
		run(100);
		assertEquals(3, bubbles(engine).size());
		assertTrue(count(host.bitmap, 0, 0, HostSurface.WIDTH, HostSurface.HEIGHT, BUBBLE) > 0);
		engine.onDestroy();
		setPref("leaf_number", "10");
		// After onDestroy the change to leaf_number no longer reaches the engine, so amount keeps
		// its default of 50.
		assertEquals(50, (int) ReflectionHelpers.getField(engine, "amount"));
	}
}
