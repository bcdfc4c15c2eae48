package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * One bubble of the wallpaper. (x, y) is where the top left of its bitmap is drawn. Each bubble
 * keeps its own bitmap, sized against the canvas, so recycling the engine's shared bitmap leaves it
 * whole.
 */
public class MYbubble {
	private static final Random random = new Random();
	// How far a touched bubble moves sideways each frame, and how far its centre must get from
	// the press (the engine's hit range) before it goes back to its normal motion.
	private static final int PUSH_STEP = 10;
	static final int TOUCH_RANGE = 80;

	private final Bitmap bitmap;
	private final int heightOfCanvas;
	private float x;
	private float y;
	private final float speed;
	private boolean touched;

	public MYbubble(Bitmap bitmap, int heightOfCanvas, int widthOfCanvas) {
		this.heightOfCanvas = heightOfCanvas;
		// Between a twelfth and a sixth of the canvas width
		int size = widthOfCanvas / 12 + random.nextInt(widthOfCanvas / 12 + 1);
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
		// createScaledBitmap hands back the shared bitmap itself when the size is unchanged
		this.bitmap = scaled == bitmap ? bitmap.copy(bitmap.getConfig(), false) : scaled;
		x = random.nextInt(widthOfCanvas - size);
		y = random.nextInt(heightOfCanvas);
		speed = 2 + random.nextInt(5);
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	// Moves the bubble down, or up when fallingDown is false. Once it is wholly off the canvas it
	// comes back in at the other side.
	public void handleFalling(boolean fallingDown) {
		if (fallingDown) {
			y += speed;
			if (y >= heightOfCanvas) {
				y = -bitmap.getHeight();
			}
		} else {
			y -= speed;
			if (y + bitmap.getHeight() <= 0) {
				y = heightOfCanvas;
			}
		}
	}

	// Pushes the bubble sideways, away from the press on the side its centre lies on, until the
	// centre is out of the touch range; then it goes back to its normal motion.
	public void handleTouched(float touchX, float touchY) {
		float centreX = x + bitmap.getWidth() / 2.0f;
		x += centreX > touchX ? PUSH_STEP : -PUSH_STEP;
		if (Math.abs(x + bitmap.getWidth() / 2.0f - touchX) > TOUCH_RANGE) {
			touched = false;
		}
	}

	public void drawBubble(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}
}
