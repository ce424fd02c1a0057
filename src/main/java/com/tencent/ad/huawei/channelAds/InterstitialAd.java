/*
 * Wraps an HMS interstitial ad in the ChannelAdsBase lifecycle used by the rest of the program.
 * CreateChannelAds builds the SDK ad on the UI thread, LoadChannelAds requests an ad into it, and
 * the SDK listener sets the shared isLoaded flag and forwards load, failure, click and open events
 * to adListener. CreateChannelAds must come before LoadChannelAds, because the load runnable uses
 * mInterstitialAd, which only the create runnable assigns. Each way of ending the ad (SDK close,
 * show without a loaded ad, hide, destroy) reports onAdClosed with GetAdsInfo.
 */
package com.tencent.ad.huawei.channelAds;

import android.app.Activity;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.tencent.ad.huawei.channelAds.common.ChannelAdsBase;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;

import java.util.Timer;
import java.util.TimerTask;

public class InterstitialAd extends ChannelAdsBase {

    /**
     * Static, so one value is shared by every instance; LoadChannelAds and the show runnable reset
     * it to "huawei", and AdVertiser() returns whatever it holds.
     */
    public static String AdVertiser = "huawei";

    @Override
    protected String AdVertiser() { return AdVertiser;}

    /**
     * Null until the runnable posted by CreateChannelAds runs; load and show use it without a null
     * check.
     */
    com.huawei.hms.ads.InterstitialAd mInterstitialAd;

    @Override
    public String MediationAdapterClassName() {
        return null;
    }

    public InterstitialAd(Activity activity, MChannelAdsListener listener) {
        super(activity, listener);

    }

    /**
     * Load and failure set isLoaded and pass GetAdsInfo on to adListener. The SDK close is routed
     * through HideChannelAds, so it reports onAdClosed the same way a manual hide does. Leave and
     * impression are only logged.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            isLoaded = true;
            String adInfo = GetAdsInfo();
            LogUtil.Log(this, LogTag.ADS, String.format("huawei-InterstitialAd load mAdUnitId：%s onRenderSuccess___adInfo %s", mAdUnitId,  adInfo));

            adListener.onAdLoaded(adInfo);
        }

        @Override
        public void onAdFailed(int errorCode) { // 请求广告失败
            isLoaded = false;

            String adInfo = GetAdsInfo();
            String mes = String.format("huawei-InterstitialAd onNoAD  mAdUnitId：%s , info: %s, adErrorCode:%d", mAdUnitId, adInfo, errorCode);

            LogUtil.LogError(this, LogTag.ADS, mes);

            adListener.onAdFailedToLoad(adInfo);
        }

        @Override
        public void onAdClosed() { // 关闭插屏
            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd onADClosed.");

            HideChannelAds();
        }

        @Override
        public void onAdClicked() { // 点击
            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd onADClicked.");

            adListener.onAdClick("");
        }

        @Override

        public void onAdLeave() {
            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd onAdLeave.");

        }

        @Override

        public void onAdOpened() { // 打开插屏
            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd onAdOpened.");
            adListener.onAdOpening(null);
        }

        @Override
        public void onAdImpression() {
            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd onAdImpression.");

        }
    };
    @Override
    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);

        LogUtil.Log(this, LogTag.ADS, "huawei-Create InterstitialAd:" + "nodeId=" + nodeId + ";adUnitId=" + adUnitId);
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                // The SDK object reads mAdUnitId when this runnable runs, not the adUnitId
                // argument.
                mInterstitialAd = new com.huawei.hms.ads.InterstitialAd(getMActivity());
                mInterstitialAd.setAdId(mAdUnitId);
                mInterstitialAd.setAdListener(mAdListener);
            }
        });

    }

    @Override
    public void LoadChannelAds() {

        LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd_load Ad:" + mAdUnitId);

        InterstitialAd.AdVertiser = "huawei";

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                // A default AdParam with no extra options; each call sends a new request on the
                // same mInterstitialAd.
                AdParam adParam = new AdParam.Builder().build();
                mInterstitialAd.loadAd(adParam);
            }
        });
    }

    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void ShowChannelAds() {

        if (isLoaded) {
            // Showing waits 1500 ms on a Timer thread, then hops to the UI thread, because the HMS
            // interstitial must be shown from the main thread. isLoaded is cleared before the
            // wait, so a later ShowChannelAds needs a fresh load; an ad is never shown twice from
            // one load.
            isLoaded = false;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.Log(this, LogTag.ADS, "huawei-InterstitialAd_show:" + mAdUnitId + " isLoaded:" + isLoaded);
                            InterstitialAd.AdVertiser = "huawei";
                            LogUtil.Log("huawei- InterstitialAd Show AdVertiser :" + AdVertiser);

                            // The video configuration is rebuilt and applied right before every
                            // show, so the video starts muted each time.
                            VideoConfiguration.Builder videoConfigurationBuilder = new VideoConfiguration.Builder();
                            videoConfigurationBuilder.setAutoPlayNetwork(1);
                            videoConfigurationBuilder.setStartMuted(true);

                            mInterstitialAd.setVideoConfiguration(videoConfigurationBuilder.build());

                            mInterstitialAd.show(getMActivity());

                        }
                    });
                }
            }, 1500);
        } else {
            // With no loaded ad, onAdClosed is reported at once, so the caller gets a close
            // instead of no reply.
            adListener.onAdClosed(GetAdsInfo());
        }
    }

    @Override
    public <T> void ShowChannelAds(T[] args) {
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // This runs on the UI thread; ShowChannelAds() clears isLoaded before its 1500 ms
                // delay, so repeat calls in that window close at once.
                if (isLoaded) {
                    ShowChannelAds();
                } else {
                    adListener.onAdClosed(GetAdsInfo());
                }
            }
        });
        // This logs right after the runnable is posted, which can be before the check has run.
        LogUtil.Log("huawei-InterstitialAd_show:" + mAdUnitId);
    }

    @Override
    public void HideChannelAds() {
        // Hide only reports the close and logs; it makes no SDK call, so it is also what the SDK's
        // own close ends in.
        String adInfo = GetAdsInfo();
        adListener.onAdClosed(adInfo);
        LogUtil.Log(String.format("huawei-InterstitialAd Close  mAdUnitId：%s ,mes: %s", mAdUnitId, adInfo));
    }

    @Override
    public void DestroyChannelAds() {
        // Destroy only reports a close; mInterstitialAd is not released or cleared here.
        adListener.onAdClosed(GetAdsInfo());
        LogUtil.Log("huawei-InterstitialAd_Destroy:" + mAdUnitId);
    }

    @Override
    public void CustomizeMethod() {

    }
}
