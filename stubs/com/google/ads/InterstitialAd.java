// Stand-in for the AdMob ad SDK (com.google.ads) and its ad servers, which no registry serves:
// a full-screen ad that arrives at once on loadAd and shows no screen of its own.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {
	private final String adUnitId;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
