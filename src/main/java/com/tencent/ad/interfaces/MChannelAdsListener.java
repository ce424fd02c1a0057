/*
 * Callbacks an ad slot reports to the game, each with an info string except onAdOpening's object
 * array.
 */
package com.tencent.ad.interfaces;

/**
 * The game's ad callbacks.
 */
public interface MChannelAdsListener {
	void onAdLoaded(String info);

	void onAdFailedToLoad(String info);

	void onAdClick(String info);

	void onAdClosed(String info);

	void onAdRewarded(String info);

	void onNetError(String info);

	void onAdOpening(Object[] datas);
}
