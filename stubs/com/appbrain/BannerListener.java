// Stand-in for the AppBrain ad SDK's banner listener, which cannot be had here.
package com.appbrain;

public interface BannerListener {
	void onClick();

	void onAdRequestDone(boolean adShown);
}
