/*
 * Runs a Huawei RewardAd as a ChannelAdsBase channel and forwards its load, open, failure, close
 * and reward events to the MChannelAdsListener. CreateChannelAds builds the RewardAd.
 * LoadChannelAds loads it, creating it first if it is still null. ShowChannelAds shows it only
 * while IsLoaded holds and otherwise starts a new load. isLoaded and loadTime are set by the load
 * callback and cleared on show or load failure, so each load is shown at most once. Every SDK call
 * is posted through ThreadUtils.runOnUIThread.
 */
package com.tencent.ad.huawei.channelAds;

import android.app.Activity;
import android.text.format.DateUtils;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.reward.RewardVerifyConfig;
import com.tencent.ad.huawei.channelAds.common.ChannelAdsBase;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.umeng.Constants;

import java.util.Locale;

public class RewardBasedVideo extends ChannelAdsBase {
    /**
     * Static, so it is shared by every instance. LoadChannelAds resets it to "huawei", and
     * AdVertiser() returns it.
     */
    public static String AdVertiser = "huawei";

    private RewardAd mVideoAD;
    private boolean isLoaded = false;
    /**
     * Wall-clock millis of the last successful load, compared by IsLoaded against the one-hour
     * limit.
     */
    long loadTime;

    public RewardBasedVideo(Activity activity, MChannelAdsListener adListener) {
        super(activity, adListener);
    }

    /**
     * Cleared at the start of each load and set when the SDK grants a reward.
     */
    boolean isReward;
    /**
     * Passed to show(). A failure to show reports a network error and then a close with empty
     * text, while a normal close carries GetAdsInfo.
     */
    RewardAdStatusListener mRewardAdStatusListener = new RewardAdStatusListener() {
        @Override
        public void onRewardAdOpened() {
            adListener.onAdOpening(null);
            LogUtil.Log("huawei-video onRewardAdOpened:");
        }

        @Override
        public void onRewardAdFailedToShow(int errorCode) {
            adListener.onNetError("");
            LogUtil.Log("huawei-video onRewardAdFailedToShow code: " + errorCode);
            adListener.onAdClosed("");
        }

        @Override
        public void onRewardAdClosed() {
            String mes = GetAdsInfo();
            LogUtil.Log(String.format(Locale.getDefault(), "huawei-Reward Video Close mAdUnitId: %s,mes:%s", mAdUnitId, mes));
            adListener.onAdClosed(mes);
        }

        @Override
        public void onRewarded(Reward reward) {
            isReward = true;
            if (!isReward) return;
            LogUtil.Log("huawei-video onReward:->" + GetAdsInfo());
            // The listener receives the ad unit id, not the reward amount or type.
            adListener.onAdRewarded(mAdUnitId);
        }
    };

    @Override
    protected String AdVertiser() {
        return AdVertiser;
    }

    @Override
    public void CustomizeMethod() {

    }

    @Override
    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);
        LogUtil.LogError("huawei-创建 RewardVideo:nodeId=" + mNodeId +";adUnitId=" + mAdUnitId);
        // The RewardAd is created later on the UI thread, so mVideoAD may still be null when this
        // returns. LoadChannelAds creates it itself in that case.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {

                mVideoAD = new RewardAd(getMActivity(), mAdUnitId);
            }
        });

    }

    @Override
    public void LoadChannelAds() {
        AdVertiser = "huawei";
        // The reward flag is reset per load, so a reward from an earlier show does not carry over.
        isReward = false;
        LogUtil.Log("huawei-加载 RewardVideo:nodeId=" + mNodeId +";adUnitId=" + mAdUnitId);
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoAD == null) {
                    mVideoAD = new RewardAd(getMActivity(), mAdUnitId);
                }
                RewardAdLoadListener listener = new RewardAdLoadListener() {
                    @Override
                    public void onRewardedLoaded() {
                        // A load callback that finds no RewardAd is reported to the listener as a
                        // load failure.
                        if (mVideoAD == null) {
                            LogUtil.Log("huawei-RewardVideo load Fail");
                            adListener.onAdFailedToLoad("");
                            return;
                        }
                        isLoaded = true;
                        loadTime = System.currentTimeMillis();
                        String mes = GetAdsInfo();
                        adListener.onAdLoaded(mes);

                        LogUtil.Log("huawei- RewardVideo load Success:" + mes);
                    }

                    @Override
                    public void onRewardAdFailedToLoad(int errorCode) {
                        isLoaded =false;
                        String mes = GetAdsInfo();
                        String error = String.format(Locale.getDefault(), " onError:%s, error code: %d, adInfo msg: %s", mAdUnitId, errorCode, mes);
                        LogUtil.Log("huawei-Reward onVideo:" + error);
                        adListener.onAdFailedToLoad(mes);
                    }
                };
                // Loads with a default AdParam. Success and failure arrive only through the
                // listener above.
                mVideoAD.loadAd(new AdParam.Builder().build(), listener);
            }
        });

    }

    /**
     * An ad loaded longer than an hour ago is reported as not loaded.
     */
    @Override
    public boolean IsLoaded() {
        // A loaded ad is treated as expired after one hour
        return (mVideoAD != null) && isLoaded && (System.currentTimeMillis() - loadTime < DateUtils.HOUR_IN_MILLIS);
    }

    @Override
    public void ShowChannelAds() {
        LogUtil.Log("huawei-ShowChannelAds RewardVideo");

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // IsLoaded is checked inside the UI-thread task, so an ad that expires between
                // posting and running is not shown.
                if (IsLoaded()) {
                    if (getMAutomatedAnalysisModel() != null) {
                        getMAutomatedAnalysisModel().CheckExpectedDecorCount();
                    }

                    // Sets the verification config with fixed custom data and Constants.uid before
                    // show(), so it applies to this showing.
                    RewardVerifyConfig config = new RewardVerifyConfig.Builder().setData("CUSTOM_DATA").setUserId(Constants.uid).build();
                    mVideoAD.setRewardVerifyConfig(config);
                    mVideoAD.show(getMActivity(), mRewardAdStatusListener);
                    // Clearing the flag right after show() makes the next ShowChannelAds call load
                    // instead of showing the same ad again.
                    isLoaded = false;

                } else {
                    // When nothing is ready, a load is started but the show request is dropped.
                    // The caller must call ShowChannelAds again after onAdLoaded.
                    LoadChannelAds();
                    LogUtil.Log("huawei RewardVideo   show error need load.");
                }
            }
        });
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }
}
