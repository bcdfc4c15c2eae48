// Stand-in for the AdMob ad SDK (com.google.ads) and its ad servers, which no registry serves:
// the banner view. With no ad server, loadAd shows a plain placeholder banner.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setText("Ad");
	}
}
