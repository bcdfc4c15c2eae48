// Stand-in for the AdMob ad SDK (com.google.ads) and its ad servers, which no registry serves:
// with no ad server to send it to, a request keeps none of its test settings.
package com.google.ads;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public enum ErrorCode { }

	public void addTestDevice(String device) {
	}

	public void setTesting(boolean testing) {
	}
}
