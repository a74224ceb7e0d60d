// Stand-in for the AppBrain ad SDK, which cannot be had here: it shows no ads.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	private static final AppBrain ads = new AppBrain();

	public static AppBrain getAds() {
		return ads;
	}

	/** Shows nothing. */
	public void showInterstitial(Context context) {
	}
}
