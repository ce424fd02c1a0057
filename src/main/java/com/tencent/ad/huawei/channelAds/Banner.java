/*
 * Shows an HMS banner ad inside a container view kept by the base class, with the view work posted
 * to the UI thread. CreateChannelAds builds a BannerView sized from the base ad size and adds it
 * to the container. LoadChannelAds throws away any existing view, builds a new one and calls
 * loadAd. The private HMS listener sets isLoaded and passes load, failure and click events on to
 * adListener. ShowChannelAds shows the banner only after a successful load and otherwise starts
 * one; HideChannelAds acts only after HMS has reported the banner opened.
 */
package com.tencent.ad.huawei.channelAds;

import android.app.Activity;
import android.view.ViewGroup;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.tencent.ad.huawei.channelAds.common.ChannelBannelBase;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.interfaces.ICommonObject;
import com.tencent.message.MessageDispatcher;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.umeng.Infrastructure.Services.Ads.Auto.AutomatedAnalysisModel;

public class Banner extends ChannelBannelBase {

	/**
	 * Static, so all Banner instances share one value; AdVertiser() returns it, and load and show
	 * set it back to "huawei".
	 */
	public static String AdVertiser = "huawei";
	private BannerView bannerView;
	/**
	 * Set true in onAdOpened and false in HideChannelAds, so a second hide without a new open
	 * returns at once.
	 */
	boolean onShow;

	public Banner(Activity activity, MChannelAdsListener listener) {
		super(activity, listener);
	}

	@Override
	protected String AdVertiser() {
		return AdVertiser;
	}
	
	@Override
	public void CreateChannelAds(String adPosition, String adUnitId) {
		super.CreateChannelAds(adPosition, adUnitId);
		// The analysis model is made once per instance, using the first adUnitId given.
		if(getMAutomatedAnalysisModel() == null)
			setMAutomatedAnalysisModel(new AutomatedAnalysisModel(this,adUnitId));
		ThreadUtils.runOnUIThread(new Runnable() {
			
			@Override
			public void run() {
				LogUtil.Log("huawei-创建Banner:nodeId="+adPosition+";adUnitId="+adUnitId);
				createBanner();
			}
		});
	}
	
	void createBanner() {
		bannerView = new BannerView(getMActivity());
		bannerView.setAdId(mAdUnitId);
		// The default is 360x57 unless the base ad size has a positive height. A width of zero or
		// less then falls back to 360, so width 0 with height 50 gives 360x50.
		BannerAdSize adSize = BannerAdSize.BANNER_SIZE_360_57;
		if(getMAdSize()!=null && getMAdSize().height>0) {
			int width = getMAdSize().width > 0 ? getMAdSize().width : 360;
			adSize = new BannerAdSize(width, getMAdSize().height);
		}
		bannerView.setBannerAdSize(adSize);
		bannerView.setAdListener(hAdListener);
		LogUtil.Log("huawei-banner createBanner : " + getBannerLayoutParams().width);
		getMBannerContainer().addView(bannerView);
	}
	

	@Override
	public void LoadChannelAds() {
		ThreadUtils.runOnUIThread(new Runnable() {

			@Override
			public void run() {
				// drop any existing banner before creating a fresh one
				if(bannerView!=null) {
					bannerView.destroy();
					bannerView = null;
					if(getMBannerContainer()!=null)
						getMBannerContainer().removeAllViews();
				}
				// Recreates the container only when it is missing; createBanner adds the new view
				// to it.
				if(getMBannerContainer() == null) 
					CreateBannerView();
				createBanner();
				isLoaded = false;
				AdVertiser = "huawei";
				LogUtil.Log("huawei-banner LoadChannelAds:" + mAdUnitId);
				// Loading always starts from a fresh BannerView, so an earlier load result is not
				// reused and the banner counts as not loaded until it answers.
				AdParam adParam = new AdParam.Builder().build();
				bannerView.loadAd(adParam);
			}
		});
	}

	@Override
	public boolean IsLoaded() {
		return bannerView != null && isLoaded;
	}
	
	@Override
	public void ShowChannelAds() {
		super.ShowChannelAds();
		LogUtil.Log("huawei- Show Banner :" + mAdUnitId);
		if(IsLoaded()) {
			
			AdVertiser = "huawei";
			getMBannerContainer().bringToFront();
			
			// onAdOpen and onAdOpening run 100 ms later, and only if the analysis model exists;
			// the model is sent inside an Object array.
			ThreadUtils.DelayedCallBack(new Runnable() {
				
				@Override
				public void run() {
					if (getMAutomatedAnalysisModel() != null) {
						getMAutomatedAnalysisModel().onAdOpen(getMBannerContainer());
						adListener.onAdOpening(new Object[] {getMAutomatedAnalysisModel()});
					}
				}
			}, 100);
		} else{
			LogUtil.Log("huawei- no load Banner");
			// When the banner is not loaded, this call starts a load instead of showing anything.
			LoadChannelAds();
		}
	}

	@Override
	public <T> void ShowChannelAds(T[] obj) {
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // The first element is a case-insensitive command key. "pos" or "position"
                    // takes the new position from the second element, and "changeparent" or
                    // "parent" moves the view to a new container. The show call below runs in
                    // every case, including null or empty input.
                    if(obj!=null && obj.length>0 && obj[0] instanceof String) {
						String key = ((String)obj[0]).toLowerCase();
                    	if(key.equals("pos") || key.equals("position")) {
                    		ChangePos((String)obj[1]);
						}
                    	if(key.equals("changeparent") || key.equals("parent")) {
                    		ChangeParent(); 
							}
    					}
                Banner.this.ShowChannelAds();
                }
            });
	}

	@Override
	public void HideChannelAds() {
		if(! onShow)
			return;
		onShow = false;
		super.HideChannelAds();
		LogUtil.Log("huawei-banner HideChannelAds");
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (bannerView != null) {
					if(bannerView.getParent() != null)
						((ViewGroup) bannerView.getParent()).removeView(bannerView);
					bannerView.destroy();
					bannerView = null;
				}
			}
		});
	}

	@Override
	public void DestroyChannelAds() {
		super.DestroyChannelAds();
		LogUtil.Log("huawei-banner DestroyChannelAds");
		ThreadUtils.runOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (bannerView != null) {
					bannerView.destroy();
					bannerView = null;
				}
			}
		});
	}

	private AdListener hAdListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			isLoaded = true;
			adListener.onAdLoaded("");
			LogUtil.Log("huawei-banner onAdLoaded id:" + mAdUnitId);
		}

		@Override
		public void onAdFailed(int errorCode) {
			isLoaded = false;
			String errorDesc = String.format("huawei-banner NoAd id: %s, error code: %d", mAdUnitId, errorCode);
			LogUtil.LogError(this, LogTag.ADS, errorDesc);
			adListener.onAdFailedToLoad(GetAdsInfo());
		}

		@Override
		public void onAdOpened() {
			LogUtil.Log("huawei-banner onADShow.");
			onShow = true;
			getMBannerContainer().bringToFront();
		}

		@Override
		public void onAdClicked() {
			LogUtil.Log("huawei-banner onADClicked.");
			adListener.onAdClick("");
			// After a click, a "cOnResume" listener is added that hides the banner; every click
			// adds one more such listener.
			MessageDispatcher.getInstance().AddListener("cOnResume", new ICommonObject() {
				@Override
				public void Message(Object... obj) {
					LogUtil.Log("huawei NativeExpressADView 点击后隐藏:");
					HideChannelAds();
				}
			});
		}

		@Override
		public void onAdLeave() {
			LogUtil.Log("huawei-banner onAdLeave.");
		}

		@Override
		public void onAdClosed() {
			// Closing goes through HideChannelAds, which does nothing unless onAdOpened has fired
			// before.
			HideChannelAds();
			LogUtil.Log("huawei-banner onAdClosed.");
		}
	};
	
	public void ChangeParent()
	{
		if(bannerView != null) {
			// The view moves only when its parent is the current container. It is removed, the
			// container reference is cleared, a new container is made, and the view is added again
			// and shown. Any other parent only logs an error.
			if(getMBannerContainer() != null && bannerView.getParent().equals(getMBannerContainer())){
				getMBannerContainer().removeView(bannerView);
				setMBannerContainer(null);
				CreateNewBannerContainer();
				getMBannerContainer().addView(bannerView);
				ShowChannelAds();
			}else{
				LogUtil.LogError("Banner Parent is Error");
			}
		}
	}
	@Override
	public String MediationAdapterClassName() {
		// Returns null here, while ChannelAdsClient returns an empty string when it has no ad
		// object.
		return null;
	}
}
