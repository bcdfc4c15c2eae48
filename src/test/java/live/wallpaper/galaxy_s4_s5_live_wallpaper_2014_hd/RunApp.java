package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import static java.util.concurrent.TimeUnit.SECONDS;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host: `mvn -q test -Dtest=RunApp`. The normal test run
 * leaves it out. Writes what the launcher and the wallpaper show to target/run/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	@Test
	public void run() throws Exception {
		View screen = Robolectric.buildActivity(LunchSettings.class).setup().get().getWindow().getDecorView();
		Bitmap launcher = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(launcher));
		write(launcher, "launcher.png");

		HostSurface host = new HostSurface();
		host.startEngine();
		ShadowLooper.idleMainLooper(5, SECONDS);
		write(host.bitmap, "wallpaper.png");
	}

	private static void write(Bitmap bitmap, String name) throws Exception {
		File file = new File("target/run", name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath());
	}
}
