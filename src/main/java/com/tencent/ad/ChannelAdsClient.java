/*
 * Turns a numeric platform code into one concrete ad object, then passes every later lifecycle
 * call on to that object. CreateChannelAds calls InitAds, which builds a SplashActivity, Banner,
 * InterstitialAd, RewardBasedVideo or NativeExpressRecyclerAd. Each gets the same activity and
 * listener and is stored with setAdClient. The forwarding methods read it back through
 * getAdClient. While no object is set they do nothing, or return false or an empty string, so
 * CreateChannelAds has to run before loading or showing.
 */
package com.tencent.ad;

import android.app.Activity;

import com.tencent.ad.huawei.channelAds.Banner;
import com.tencent.ad.huawei.channelAds.InterstitialAd;
import com.tencent.ad.huawei.channelAds.NativeExpressRecyclerAd;
import com.tencent.ad.huawei.channelAds.RewardBasedVideo;
import com.tencent.ad.huawei.channelAds.SplashActivity;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.utils.LogUtil;

public class ChannelAdsClient extends IChannelAdsClient {

	/**
	 * Holds the platform code from the most recent create call, assigned after InitAds has
	 * returned.
	 */
	String mAdType = "";
	public ChannelAdsClient(Activity activity, MChannelAdsListener listener) {
		super(activity, listener);
		
		LogUtil.Log("huawei-ChannelAdsClient:" + listener);
		
	}

	@Override
	public void CreateChannelAds(String adPosition, String adPlatform,
			String adUnitId) {
		InitAds(adPosition,adPlatform,adUnitId);
		mAdType = adPlatform;
	}

	@Override
	public void CreateChannelAds(String position, String adUnitId) {
		// This overload treats its first argument as the platform code and uses an empty position,
		// so ("30", id) builds a Banner with position "".
		InitAds("",position, adUnitId);
		mAdType = position;
	}

	@Override
	public void LoadChannelAds() {
		if(getAdClient() != null)
			getAdClient().LoadChannelAds();
	}

	@Override
	public boolean IsLoaded() {
		if(getAdClient() == null)
			return false;
		return getAdClient().IsLoaded();
	}

	@Override
	public void ShowChannelAds() {
		if(getAdClient() != null)
			getAdClient().ShowChannelAds();
	}

	@Override
	public <T> void ShowChannelAds(T[] params) {
		if(getAdClient() != null)
			getAdClient().ShowChannelAds(params);
	}

	@Override
	public void HideChannelAds() {
		if(getAdClient() != null)
			getAdClient().HideChannelAds();
	}

	@Override
	public void DestroyChannelAds() {
		if(getAdClient() != null)
			getAdClient().DestroyChannelAds();
	}
	@Override
	public String MediationAdapterClassName() {
		if(getAdClient() == null)
			return "";
		return getAdClient().MediationAdapterClassName();
	}

	public void InitAds(String adPosition, String adPlatform, String adUnitId)
	{
		// Code "10" gives an interstitial, "20" a splash, "30" a banner, "40" a reward video and
		// "50" another InterstitialAd. Any other unlisted code reports onAdFailedToLoad with the
		// code and leaves the current ad object as it was.
		switch (adPlatform)
		{
			case "20":
				RequestSplash(adPosition,adUnitId);
				break;
			case "30":
				RequestBannerAd(adPosition,adUnitId);
				break;
			case "10":
				RequestInterstitialAd(adPosition,adUnitId);
				break;
			case "40":
				RequestRewardVideo(adPosition,adUnitId);
				break;
			case "50":
				RequestFullVideoAd(adPosition,adUnitId);
				break;
			case "60":
			case "61":
			case "70":
			case "80":
			case "90":
				// Native codes set the type before the request: "70" gives 1, "80" gives 2, "90"
				// gives 3 and "61" keeps 4. "60" breaks out first, so no new ad object is set.
				int nativeType =4;
				if(adPlatform.equals("60"))
				{
					break;
				}
				else if(adPlatform.equals("70"))
				{
					nativeType = 1;
				}
				else if(adPlatform.equals("80"))
				{	
					nativeType = 2;
				}
				else if(adPlatform.equals("90"))
				{
					nativeType = 3;
				}
				else if(!adPlatform.equals("61"))
				{	
					nativeType = 0;
				}
				
				RequestNativeAd(adPosition,adUnitId, nativeType);
				break;
		default:
			getAdListener().onAdFailedToLoad("not Init : unknown parameter:" + adPlatform);
			break;
		}
	}

	public void RequestSplash(String adPosition, String adUnitId)
	{
		// Each Request method replaces the stored ad object before calling its CreateChannelAds,
		// so the previous one can no longer be reached through getAdClient; it is not destroyed
		// here.
		setAdClient(new SplashActivity(getMActivity(),getAdListener()));
		getAdClient().CreateChannelAds(adPosition,adUnitId);
	}
	public void RequestBannerAd(String adPosition, String adUnitId)
	{
		setAdClient(new Banner(getMActivity(),getAdListener()));
		getAdClient().CreateChannelAds(adPosition,adUnitId);
	}
	public void RequestInterstitialAd(String adPosition, String adUnitId)
	{
		setAdClient(new InterstitialAd(getMActivity(),getAdListener()));
		getAdClient().CreateChannelAds(adPosition,adUnitId);
	}
	public void RequestFullVideoAd(String adPosition, String adUnitId)
	{
		setAdClient(new InterstitialAd(getMActivity(),getAdListener()));
		getAdClient().CreateChannelAds(adPosition,adUnitId);
	}
	public void RequestNativeAd(String adPosition, String adUnitId, int adType)
	{
		// The three-argument CreateChannelAds that carries the native type is reached through a
		// cast to NativeExpressRecyclerAd.
		setAdClient(new NativeExpressRecyclerAd(getMActivity(),getAdListener()));
		((NativeExpressRecyclerAd)getAdClient()).CreateChannelAds(adPosition,adUnitId, adType);
	}
	public void RequestRewardVideo(String adPosition, String adUnitId)
	{
		setAdClient(new RewardBasedVideo(getMActivity(),getAdListener()));
		getAdClient().CreateChannelAds(adPosition,adUnitId);
	}
}
