/*
 * Stand-in for Google Mobile Ads' interstitial, which no registry here serves. No ad can be had
 * here: loadAd loads nothing, isLoaded() stays false and show() does nothing, so every screen takes
 * its own no-ad path.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * Fixed false here, whereas the library's becomes true after loading.
	 */
	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
