// Stand-in for the AdMob ad SDK (com.google.ads) and its ad servers, which no registry serves:
// the one member that LunchSettings calls on any ad.
package com.google.ads;

public interface Ad {
	void loadAd(AdRequest request);
}
