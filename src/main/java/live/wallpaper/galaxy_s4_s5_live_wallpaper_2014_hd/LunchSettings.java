/*
 * Shows the app's launch screen: a banner ad, an interstitial ad shown as soon as it loads, a list
 * of other apps that opens each one's store page, and buttons that open two settings screens, the
 * live wallpaper preview for Galaxyservice, this app's store page and a share chooser. All wiring
 * happens in onCreate, which finds each view in the lunchsettings layout before attaching its
 * listener. The activity also acts as the interstitial's ad listener, and onReceiveAd is the one
 * callback that does anything.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public class LunchSettings extends Activity implements AdListener {
	 /**
	  * Request code sent with the wallpaper intent so that its result can be told apart.
	  */
	 protected static final int REQUEST_SET_LIVE_WALLPAPER = 0;
	Button settings,setas,more,share,rate;
	/**
	 * Shared with the list click handler, which sets it for each position before building the view
	 * intent.
	 */
	Uri uri;
	InterstitialAd interstitial;
	ListView list;

	    /**
	     * web and imageId are parallel arrays that CustomList reads by index, and their order must
	     * match the position cases in the click handler, so adding an entry means changing all
	     * three.
	     */
	    String[] web = {
	    		"Galaxy Aquarium Wallpaper",
		        	"Galaxy S3-S4 Wallpaper",
		         	"Sunset Nature Wallpaper",
		         	"Galaxy 3d Live Wallpaper",
		         	"Galaxy S5 Live Wallpaper",
		        	"Galaxy Real Mirror",
		        	"Photo Frame Maker"

	    } ;
	    Integer[] imageId = {
	    		R.drawable.aquarium_icon,
	                R.drawable.s3_s4_icon,
	                R.drawable.sunset_nature_icon,
	                R.drawable.galaxy_3d_icon,
	                R.drawable.galaxy_s5_icon,
	                R.drawable.mirror_icon,
	                R.drawable.photo_frame_icon

	    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunchsettings);
		settings = (Button) findViewById(R.id.settings);

		//ad
		Ad adView = (Ad) findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest();
		bannerRequest.addTestDevice("YOUR_TEST_DEVICE_ID");
		adView.loadAd(bannerRequest);

		// The activity is its own ad listener, so onReceiveAd below learns when the interstitial
		// has loaded.
		interstitial = new InterstitialAd(this, "YOUR_AD_UNIT_ID");
		interstitial.setAdListener(this);

		AdRequest interstitialRequest = new AdRequest();
		interstitialRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		interstitial.loadAd(interstitialRequest);
		interstitialRequest.setTesting(true);
        //ad


		//Other apps list
		CustomList adapter = new CustomList(LunchSettings.this, web,imageId);
	      list=(ListView)findViewById(R.id.list);
	      list.setAdapter(adapter);
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 6 each pick the store page of the matching list entry; any other
				// position leaves uri as it was after the previous tap, or null before the first.
				switch(position){
	            case 0:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxy_aquarium_wallpaper_2014");
	         		break;
	            case 1:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxy_s3_s4_live_wallpaper_2014");
	         		break;
	            case 2:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.sunset_nature_wallpaper");
	         		break;
	            case 3:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxy_3d_live_wallpaper");
	         		break;
	            case 4:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxy_s5_live_wallpaper_2014&hl=en");
	         		break;
	            case 5:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=galaxy.app.galaxy_real_mirror");
	         		break;
	            case 6:
	         		uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.photo_frame_maker_2014");
	         		break;  
				}	
				// ACTION_VIEW with a web address opens it in whatever app handles such addresses,
				// such as a browser or the store app.
				Intent intent = new Intent(Intent.ACTION_VIEW);
    			intent.setData(uri);
    			startActivity(intent);			
		
	}
			});
	  //Open prefered screen button
    	settings.setOnClickListener(new View.OnClickListener() {
    		@Override
            public void onClick(View v) {
        		Intent i = new Intent(getApplicationContext(),SettingsActivity.class);
        		startActivity(i);
            }
    });


    	//Set a live wallpaper and open preview screen
      	setas = (Button) findViewById(R.id.setas);
        setas.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
            Intent i = new Intent();

            // SDK_INT above 15 means API level 16 or later, where the preview can target one
            // wallpaper directly; older levels only offer the general chooser.
            if(Build.VERSION.SDK_INT > 15){
                // for Android 4.1 and newer
                i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The component is built from the service's package and full class name, which
                // names Galaxyservice as the wallpaper to preview.
                String packageName = Galaxyservice.class.getPackage().getName();
                String className = Galaxyservice.class.getCanonicalName();
                i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(packageName, className));
            }
            else{
                // for older android versions
                i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            }

             startActivityForResult(i,REQUEST_SET_LIVE_WALLPAPER);
        }
        });

        //Open other prefered screen button
		 more = (Button) findViewById(R.id.more);
	        more.setOnClickListener(new View.OnClickListener() {
	        	@Override
	            public void onClick(View v) {
	        		Intent i = new Intent(getApplicationContext(),Settings.class);
	        		startActivity(i);
	            }
	        });


	        // Rate this button
	        rate = (Button) findViewById(R.id.rate);
		    // Opens this app's own store page, the same way the list opens the other apps.
		    rate.setOnClickListener(new View.OnClickListener() {
		    	@Override
                public void onClick(View v) {
            		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd");
     				Intent intent = new Intent(Intent.ACTION_VIEW);
        			intent.setData(uri);
        			startActivity(intent);
                }
	        });

	        //share button
		    share = (Button) findViewById(R.id.share);
		    share.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String title = getApplicationContext().getString(R.string.share_title);
					String text_prefix=getApplicationContext().getString(R.string.share_text_prefix);
					String text_content = getApplicationContext().getString(R.string.share_text_content);
					
				    Intent intent=new Intent(Intent.ACTION_SEND);
				    intent.setType("text/plain");
				    intent.putExtra(Intent.EXTRA_SUBJECT, title);
					// The prefix and content are joined with nothing between them, so any space
					// between them must be part of the strings.
					intent.putExtra(Intent.EXTRA_TEXT,text_prefix+text_content);
				    // The chooser lets the user pick which app sends the text.
				    startActivity(Intent.createChooser(intent, "Share It"));
				}
		    	
		    });

	}

	@Override
	public void onDismissScreen(Ad ad) { }
    /**
     * The other ad callbacks are empty, so a failed load simply means no interstitial appears.
     */
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) { }
    public void onLeaveApplication(Ad ad) {}
    public void onPresentScreen(Ad ad) { }
    @Override
    public void onReceiveAd(Ad ad) {
      // The identity check lets only the interstitial show itself, and it is displayed the moment
      // its load finishes.
      if (ad == interstitial) {
        interstitial.show();
      }
    }

}
