/*
 * Runs a live wallpaper that draws a background image with up to 101 bubbles over it, redrawn in a
 * loop driven by a Handler message that each frame reposts to itself after a delay. The engine
 * reads its settings from the default shared preferences at creation and keeps listening for
 * changes, so speed, count, direction, sound and background take effect while it runs. Surface
 * creation measures the canvas, decodes the background and starts the loop, and surface
 * destruction stops the loop and recycles both bitmaps. A press records the touch point, may play
 * a sound and flags nearby bubbles, which the loop then updates through handleTouched instead of
 * handleFalling.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;

public class Galaxyservice extends WallpaperService 
{
	/**
	 * Holds the most recently created engine; each onCreateEngine call replaces it.
	 */
	private WallpaperEngine myEngine;
	
	// Call when Live Wallpaper is selected and started for the first time
	public void onCreate()
	{
		super.onCreate();
	}
	
	// Return an instance
	@Override
	public Engine onCreateEngine() 
	{
		System.out.println("Service: onCreateEngine");
		myEngine = new WallpaperEngine();
		return myEngine;
	}
	
	@Override
	public void onDestroy()
	{
		myEngine = null;
		super.onDestroy();
	}
	
	private class WallpaperEngine extends Engine implements GestureDetector.OnGestureListener, SharedPreferences.OnSharedPreferenceChangeListener
	{
		/**
		 * The only message the handler acts on; removing messages of this type cancels every
		 * queued frame.
		 */
		private final static int DRAW_MSG = 0;
		/**
		 * Cap on bubbles ever created; the list grows by one every fifth frame until it holds this
		 * many, and it never shrinks.
		 */
		private final static int MAX_SIZE = 101;
		
		private Paint paint;
		private int widthOfCanvas;
		private int heightOfCanvas;
		private Bitmap bubbleBitmap;
		private Bitmap currentBackgroundBitmap;
		private ArrayList<MYbubble> bubbleList;
		/**
		 * Delay in milliseconds between frames, parsed from the speed preference, so a larger
		 * value gives a slower animation.
		 */
		private int interval;
		/**
		 * How many of the created bubbles are updated, drawn and hit-tested; bubbles past this
		 * index still exist but stay frozen.
		 */
		private int amount;
		/**
		 * Last press position, -1 until the first press; touched bubbles are passed this point on
		 * every frame.
		 */
		private float touchX;
		private float touchY;
		private GestureDetector detector;
		private boolean fallingDown; 
		private boolean soundplay;
		private String backgroundFlag;
		/**
		 * Starts at -1 so the first frame sees 0 and adds a bubble at once.
		 */
		private int count;
		
		/**
		 * Horizontal draw position of the background, taken from the launcher's pixel offset.
		 */
		private float bgX = 0;
		
		// Drives the redraw loop
		private Handler mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				switch(msg.what)
				{
					case DRAW_MSG:
						drawPaper();
						break;											
				}				
			}			
		};
		
		// 只做一些最基本的初始化工作,SurfaceHolder对象还不能用
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) 
		{
			super.onCreate(surfaceHolder);
			System.out.println("Engine: onCreate");
			
			bubbleList = new ArrayList<MYbubble>();
			bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_1);
			paint = new Paint();
			paint.setAntiAlias(true);
			count = -1;
			
			detector = new GestureDetector(this);
			touchX = -1;
			touchY = -1;
			
			// Read all preferences
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Galaxyservice.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			
			// Both values are stored as strings; a non-numeric entry makes parseInt throw here.
			String speedStr = pref.getString("leaf_falling_speed", "20");
			String amountStr = pref.getString("leaf_number", "50");
			interval = Integer.parseInt(speedStr);
			amount = Integer.parseInt(amountStr);
			
			backgroundFlag = pref.getString("paper_background", "0");
			
			// Any value other than "0" sets fallingDown to true.
			if(pref.getString("leaf_moving_direction", "0").equals("0"))
			{
				fallingDown = false;
			}
			else
			{
				fallingDown = true;
			}
			
			// The sound flag is inverted relative to its stored value: "0" turns sound on and
			// anything else turns it off.
			if (pref.getString("sound", "0").equals("0")) {
				soundplay = true;
			} else {
				soundplay = false;
			}
			// 这里可以打开和关闭零碎的功能，例如触屏事件
			setTouchEventsEnabled(true);
			
		}
		
		@Override
		public void onDestroy() 
		{
			System.out.println("Engine: onDestroy");
			// Cancels queued frames so the loop stops, then stops listening for the preference
			// changes registered in onCreate.
			mHandler.removeMessages(DRAW_MSG);
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Galaxyservice.this);
			pref.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}
		
		
		/**
		 * The canvas size is read only in onSurfaceCreated, so a size change here leaves
		 * widthOfCanvas and heightOfCanvas as they were.
		 */
		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
		}
		
		// Surface创建好的时候会触发这个函数
		@Override
		public void onSurfaceCreated(SurfaceHolder holder) 
		{
			super.onSurfaceCreated(holder);
			System.out.println("Engine: onSurfaceCreate");
			// onSurfaceDestroyed recycles the bubble bitmap, so a surface created again decodes it anew.
			if(bubbleBitmap == null)
			{
				bubbleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bubble_1);
			}
			
			try
			{
				// The canvas is locked only to read its size, which updateBackgroundForIndex needs
				// to scale the background; it is posted back with nothing drawn.
				Canvas c = holder.lockCanvas();
				heightOfCanvas = c.getHeight();
				widthOfCanvas = c.getWidth();
				System.out.println("Width = "+widthOfCanvas+", Height = "+heightOfCanvas);
				
				updateBackgroundForIndex(backgroundFlag);
				holder.unlockCanvasAndPost(c);			
				// Starts the draw loop; the first frame runs as soon as the handler processes this
				// message.
				mHandler.sendEmptyMessage(DRAW_MSG);
			}
			catch (Exception e) {
			}
		}
		
		// Surface被销毁的时候即Service不可见的时候触发这个函数
		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) 
		{
			System.out.println("Engine: onSurfaceDestroyed");
			// Stopping the loop first keeps drawPaper from drawing with the bitmaps recycled
			// below.
			mHandler.removeMessages(DRAW_MSG);
			if(currentBackgroundBitmap != null)
			{
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}
			if(bubbleBitmap != null)
			{
				bubbleBitmap.recycle();
				bubbleBitmap = null;
			}
				
			super.onSurfaceDestroyed(holder);
		}
		
		// 当壁纸在桌面页之间切换时将会回调这个函数
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset,
				float xOffsetStep, float yOffsetStep, int xPixelOffset,
				int yPixelOffset) 
		{
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
			System.out.println("xPixelOffset: "+xPixelOffset+", yPixelOffset: "+yPixelOffset);
			// xPixelOffset is 0 on the first page and turns negative as pages scroll right, so the
			// background slides left; for example, -360 draws it from x = -360.
			bgX = xPixelOffset;			
		}
		
		private void drawPaper()
		{
			// The counter wraps at 10000, a multiple of 5, so the one-bubble-every-five-frames
			// rhythm is unbroken across the wrap.
			count++;
			if(count >= 10000){
				count = 0;
			}
			// Add a new bubble every fifth frame until the list is full
			if(count%5 == 0 && bubbleList.size() < MAX_SIZE){
				// Each bubble gets the canvas size when created; with 101 bubbles the list is full
				// after 505 frames, at least ten seconds at the default 20 ms delay.
				MYbubble bubble = new MYbubble(bubbleBitmap, WallpaperEngine.this.heightOfCanvas, WallpaperEngine.this.widthOfCanvas);
				bubbleList.add(bubble);
			}

			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = null;
			try{				
				canvas = holder.lockCanvas();			
				drawBackground(canvas);
				// Only the first amount bubbles are moved and drawn; with amount 50 and 80 bubbles
				// created, bubbles 50 to 79 are skipped.
				int shown = Math.min(amount, bubbleList.size());
				for(int j=0;j<shown;++j)
				{
					MYbubble bubble = bubbleList.get(j);
					// Touched bubbles are given the last press point, and the others get the
					// direction flag.
					if(bubble.isTouched()){
						bubble.handleTouched(touchX, touchY);
					}else{
						bubble.handleFalling(fallingDown);
					}		
					bubble.drawBubble(canvas, paint);
				}
			}
			catch(Exception e) {
				e.printStackTrace();
			}
			finally {
				// Only a canvas that was actually locked is posted, since lockCanvas may leave it
				// null.
				if(canvas != null)
					holder.unlockCanvasAndPost(canvas);
			}
			// The next frame is scheduled even after a failed one, so that one error does not
			// stop the loop.
			mHandler.sendEmptyMessageDelayed(DRAW_MSG, interval);
		}
		private void drawBackground(Canvas c)
		{
			// The background is drawn at y 0 with the page offset as x, beneath the bubbles drawn
			// after it.
			c.drawBitmap(currentBackgroundBitmap, bgX, 0, paint);
		}
		
		@Override
		public void onTouchEvent(MotionEvent event) 
		{
			super.onTouchEvent(event);
			// Events go on to the detector, which calls onDown and the other listener methods
			// below.
			detector.onTouchEvent(event);
		}

		@Override
		public boolean onDown(MotionEvent e) 
		{
			touchX = e.getX();
			touchY = e.getY();
			if(soundplay){
				MediaPlayer mp= MediaPlayer.create(getApplicationContext(), R.raw.water_drop); 
				// Each drop gets its own player, released once it has played.
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						player.release();
					}
				});
				mp.start();
			}
			
			// Hit-testing covers the same bubbles drawPaper shows, so bubbles that are not drawn
			// can't be touched.
			int shown = Math.min(amount, bubbleList.size());
			for(int i = 0; i < shown; ++i)
			{
				MYbubble bubble = bubbleList.get(i);
				// A bubble is marked touched when the press is within
				// 80 px of it on both axes. For example, a centre at (200, 300) with a touch at
				// (260, 370) is a hit.
				float centreX = bubble.getX() + bubble.getBitmap().getWidth()/2.0f;
				float centreY = bubble.getY() + bubble.getBitmap().getHeight()/2.0f;		
				// Bubbles already touched are left as they are, so a press never clears the flag.
				if(!bubble.isTouched()){
					if(Math.abs(centreX - touchX) <= MYbubble.TOUCH_RANGE && Math.abs(centreY - touchY) <= MYbubble.TOUCH_RANGE){
						if(centreX != touchX)
							bubble.setTouched(true);
					}
				}		
			}	
			return true;
		}

		/**
		 * The remaining gesture callbacks do nothing, and the ones returning false leave those
		 * events unconsumed.
		 */
		@Override
		public void onShowPress(MotionEvent e) 
		{
			
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) 
		{
			
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) 
		{
			
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) 
		{
			
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) 
		{
			
			return false;
		}
		/**
		 * Updates only the field for the changed key: interval applies from the next scheduled
		 * frame, amount from the next draw, and any other key is ignored.
		 */
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
		{
			if(key.equals("leaf_falling_speed"))
			{
				String speedStr = sharedPreferences.getString(key, "20");
				interval = Integer.parseInt(speedStr);			
			}
			else if(key.equals("leaf_number"))
			{
				String amountStr = sharedPreferences.getString(key, "50");
				amount = Integer.parseInt(amountStr);			
			}
			else if(key.equals("leaf_moving_direction"))
			{
				if(sharedPreferences.getString(key, "0").equals("0"))
				{
					fallingDown = false;
				}
				else
				{
					fallingDown = true;
				}
			}		
			else if(key.equals("sound"))
			{
				if(sharedPreferences.getString(key, "0").equals("0"))
				{
					soundplay = true;
				}
				else
				{
					soundplay = false;
				}
			}
			else if(key.equals("paper_background"))
			{
				// A background change decodes and scales the new image at once, using the canvas
				// height from the last surface creation.
				backgroundFlag = sharedPreferences.getString(key, "0");
				updateBackgroundForIndex(backgroundFlag);
			}
		}
		private void updateBackgroundForIndex(String index) {
			// The old bitmap is recycled before the new one is decoded, so two full backgrounds
			// are not held at the same time.
			if (currentBackgroundBitmap != null
					&& !currentBackgroundBitmap.isRecycled()) {
				System.out.println("Bitmap will be recycled!");
				currentBackgroundBitmap.recycle();
				currentBackgroundBitmap = null;
			}
			Bitmap temp = null;
			// Indices "0" to "5" select bg_1 to bg_6, and the stored preference strings must match
			// them exactly.
			if(index.equals("0"))		
			{
				temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_1);
			}
			else if(index.equals("1"))
			{
				temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_2);
			}
			else if(index.equals("2"))
			{
				temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_3);
			}
			else if(index.equals("3"))
			{
				temp = BitmapFactory.decodeResource(getResources(), R.drawable.bg_4);
			}
			else if(index.equals("4"))
			{
				temp = BitmapFactory
						.decodeResource(getResources(), R.drawable.bg_5);
			}
			else if(index.equals("5"))
			{
				temp = BitmapFactory
						.decodeResource(getResources(), R.drawable.bg_6);
			}
			// Keeps the decoded width and stretches the height to the canvas height; a 1440x1280
			// image on a 1920-high canvas becomes 1440x1920.
			currentBackgroundBitmap = Bitmap.createScaledBitmap(temp,
					temp.getWidth(), heightOfCanvas, true);
		}
	}
}
