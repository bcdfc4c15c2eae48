package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * The wallpaper host's part under Robolectric: a phone-sized surface whose canvas draws into a
 * bitmap, handed to Galaxyservice's engine as the live wallpaper picker does on a phone.
 */
class HostSurface extends BaseSurfaceHolder {
	static final int WIDTH = 720;
	static final int HEIGHT = 1440;
	final Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	/** Frames for which the surface can't be locked, as lockCanvas's null tells on a phone. */
	int lostFrames;

	/** Binds the service, creates its engine and gives it this surface; frames run as the looper idles. */
	WallpaperService.Engine startEngine() {
		WallpaperService.Engine engine = Robolectric.setupService(Galaxyservice.class).onCreateEngine();
		ReflectionHelpers.setField(engine, "mSurfaceHolder", this);
		engine.onCreate(this);
		engine.onSurfaceCreated(this);
		return engine;
	}

	@Override
	public Canvas lockCanvas() {
		if (lostFrames > 0) {
			lostFrames--;
			return null;
		}
		// A new frame starts from an empty buffer
		bitmap.eraseColor(0);
		return new Canvas(bitmap);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public void onUpdateSurface() {
	}

	@Override
	public void onRelayoutContainer() {
	}

	@Override
	public boolean onAllowLockCanvas() {
		return true;
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
