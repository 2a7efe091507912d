/*
 * Stand-in for Google Mobile Ads' listener, which no registry here serves. Every callback is empty;
 * the stand-in ad never calls one.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
