package com.tencent.ad.interfaces;

/**
 * One ad slot of a channel, as the game drives it.
 */
public interface MChannelAdsClient {
	void CreateChannelAds(String position, String adUnitId);

	void LoadChannelAds();

	boolean IsLoaded();

	/**
	 * The array overload takes option words, such as {"pos", "top"} for a banner.
	 */
	void ShowChannelAds();

	<T> void ShowChannelAds(T[] params);

	void HideChannelAds();

	void DestroyChannelAds();

	String MediationAdapterClassName();
}
