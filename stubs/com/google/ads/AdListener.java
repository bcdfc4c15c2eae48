// Stand-in for the AdMob ad SDK (com.google.ads) and its ad servers, which no registry serves:
// the callbacks that an ad hands its listener.
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
