/*
 * Stand-in for Google Mobile Ads' banner view, which no registry here serves. It is an empty frame
 * that layouts can hold; loadAd loads nothing, so no banner ever shows.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, whereas the library's loadAd fetches a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
