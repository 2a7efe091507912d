/*
 * Stand-in for the StartApp ad SDK's ad, which no registry here serves. Its calls do nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void disableSplash() {
	}

	/**
	 * Empty here, whereas the SDK shows an ad.
	 */
	public void showAd() {
	}

	public void loadAd() {
	}
}
