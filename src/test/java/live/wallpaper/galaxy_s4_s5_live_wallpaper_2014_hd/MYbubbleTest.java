/*
 * Checks MYbubble with a 64 px source on a 720 by 1440 canvas. Its size is 720 / 12 = 60 plus
 * nextInt(61), so 60 to 120 px, and its speed is 2 to 6, so tests assert bounds rather than exact
 * positions.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MYbubbleTest {
	private static MYbubble newBubble() {
		return new MYbubble(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888), 1440, 720);
	}

	private final MYbubble bubble = newBubble();
	private final int size = bubble.getBitmap().getHeight();

	// Moves the bubble until it jumps back; returns where it was just before and where it came in
	private static float[] moveUntilWrapped(MYbubble bubble, boolean fallingDown) {
		// Even at the slowest speed of 2, crossing 1440 + 120 px takes 780 steps, well under 2000.
		for (int i = 0; i < 2000; i++) {
			float y = bubble.getY();
			bubble.handleFalling(fallingDown);
			// A step against the direction of travel can only be the wrap.
			if ((bubble.getY() > y) == !fallingDown) return new float[] {y, bubble.getY()};
		}
		throw new AssertionError("never came back in");
	}

	@Test
	public void aBubbleLeavingTheCanvasComesBackAtTheOtherSide() {
		float[] rise = moveUntilWrapped(bubble, false);
		// Before wrapping, its bottom edge was within one step, at most 6 px, of the top.
		assertTrue(rise[0] + size > 0 && rise[0] + size <= 6);
		assertEquals(1440, rise[1], 0);
		MYbubble other = newBubble();
		float[] fall = moveUntilWrapped(other, true);
		assertTrue(fall[0] < 1440 && fall[0] >= 1440 - 6);
		assertEquals(-other.getBitmap().getHeight(), fall[1], 0);
	}

	@Test
	public void aTouchedBubbleIsPushedAwayFromThePressThenMovesOn() {
		float centre = bubble.getX() + size / 2.0f, x = bubble.getX(), y = bubble.getY();
		bubble.setTouched(true);
		bubble.handleTouched(centre - 1, y);
		assertTrue(bubble.getX() > x);
		while (bubble.isTouched()) {
			bubble.handleTouched(centre - 1, y);
		}
		// The loop ends once the centre is more than 80 px from the press.
		assertTrue(bubble.getX() + size / 2.0f - (centre - 1) > 80);
		assertEquals(y, bubble.getY(), 0);
		bubble.setTouched(true);
		x = bubble.getX();
		bubble.handleTouched(bubble.getX() + size, y);
		assertTrue(bubble.getX() < x);
	}
}
