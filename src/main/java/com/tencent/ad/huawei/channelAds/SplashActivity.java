/*
 * Displays a Huawei SplashView as the splash channel inside the container from ChannelSplashBase.
 * On the UI thread, LoadChannelAds replaces any held SplashView with a new one, adds it to the
 * splash container and starts the load. It also registers a "SkipSplash" timer listener that calls
 * forceSkip after six ticks unless onAdShowed removes it first. The load listener sets isLoaded
 * and reports to the MChannelAdsListener. Dismissal, the timer and an app resume after a click
 * each lead to HideChannelAds. HideChannelAds acts only while getOnShow is true; it clears
 * isLoaded and destroys the view.
 */
package com.tencent.ad.huawei.channelAds;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;
import com.tencent.ad.huawei.channelAds.common.ChannelSplashBase;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.interfaces.ICommonNotice;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ThreadUtils;
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;
import com.umeng.Infrastructure.Services.Ads.Auto.AutomatedAnalysisModel;

public class SplashActivity extends ChannelSplashBase {
    /**
     * Static, so it is shared by every instance, and reset to "huawei" on load and show.
     */
    public static String AdVertiser = "huawei";

    /**
     * Set on a click so that forceSkip also removes the resume listener the click registered.
     */
    boolean adClick = false;
    /**
     * Remaining timer ticks before a forced skip. Each load resets it to 6.
     */
    int forceSkipTime = 5;

    public SplashActivity(Activity activity, MChannelAdsListener adListener) {
        super(activity, adListener);
    }

    @Override
    protected String AdVertiser() {
        return AdVertiser;
    }

    @Override
    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);
        LogUtil.Log("huawei-SplashAd CreateChannelAds:" + mAdUnitId);

        // The analysis model is made only once. onAdShowed dereferences it without a check, so
        // this must run before an ad can show.
        if (getMAutomatedAnalysisModel() == null) {
            setMAutomatedAnalysisModel(new AutomatedAnalysisModel(this, adUnitId));
        }
    }

    protected SplashView mSplashView;

    @Override
    public void LoadChannelAds() {
        // Cleared synchronously before the UI task is posted, so a ShowChannelAds call made right
        // after sees nothing loaded.
        isLoaded = false;
        LogUtil.Log("huawei-SplashAd LoadChannelAds:" + 0);
        if (getSplashViewGroup() == null) {
            CreateSplashView();
        }
        ThreadUtils.runOnUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        // onShow is reset here, so HideChannelAds stays a no-op until onAdShowed
                        // sets it again.
                        setOnShow(false);
                        AdVertiser = "huawei";
                        LogUtil.Log("huawei-SplashAd LoadChannelAds:" + mAdUnitId);

                        AdParam adParam = new AdParam.Builder().build();
                        // A new SplashView is made on each load; the old one is released in
                        // HideChannelAds, or here when it is still held.
                        if (mSplashView != null) {
                            getSplashContainer().removeView(mSplashView);
                            mSplashView.destroyView();
                        }
                        mSplashView = new SplashView(getMActivity());

                        mSplashView.setAudioFocusType(1);
                        mSplashView.setAdDisplayListener(adDisplayListener);

                        getSplashContainer().addView(mSplashView);

                        // The slogan drawable is looked up by name. getIdentifier returns 0 when
                        // the app has no such resource.
                        int sloganId = getMActivity().getResources().getIdentifier("huawei_splash_slogan", "drawable", getMActivity().getPackageName());
                        mSplashView.setSloganResId(sloganId);

                        // Loads in portrait orientation. Results arrive through
                        // splashAdLoadListener and the display callbacks through
                        // adDisplayListener.
                        mSplashView.load(mAdUnitId, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, adParam, splashAdLoadListener);

                        // With 6, the timer counts 5, 4, 3, 2, 1, 0, so forceSkip runs on the
                        // sixth tick.
                        forceSkipTime = 6;

                        // Counts down on each timer tick and skips the splash when it reaches zero
                        TimeManagerDelegates.AddTimerListeners("SkipSplash", new ICommonNotice() {
                            @Override
                            public void Message() {
                                forceSkipTime--;
                                if (forceSkipTime <= 0) {
                                    forceSkip();
                                }
                            }
                        });
                    }
                });
    }

    Runnable skipRunnable;

    void forceSkip() {
        // The timer listener is removed first so later ticks cannot call forceSkip again.
        TimeManagerDelegates.RemoveTimerListeners("SkipSplash");

        // The resume listener exists only after a click, so it is removed only then.
        if (adClick) {
            AppManagerDelegates.ResumeListeners.remove(skipRunnable);
        }

        // HideChannelAds does nothing unless the ad is marked as shown.
        HideChannelAds();
    }

    SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdLoaded() {
            String mes = GetAdsInfo();
            LogUtil.Log("huawei-Splash onAdLoaded Success createCount:");
            // Only this callback sets isLoaded. ShowChannelAds needs it and a non-null
            // mSplashView.
            isLoaded = true;
            adListener.onAdLoaded(mes);
        }

        @Override
        public void onAdFailedToLoad(int eCode) {
            String mes = GetAdsInfo();
            String msg = String.format("huawei-SplashAd LoadSplashADFail, eCode=%d, info:%s", eCode, mes);
            LogUtil.LogError(msg);
            adListener.onAdFailedToLoad(mes);
            LogUtil.Log(msg);
        }

        @Override
        public void onAdDismissed() {
            LogUtil.LogError("huawei-SplashAd onAdDismiss");
            // Dismissal by the SDK goes through the same guarded hide as a forced skip.
            HideChannelAds();
        }
    };
    SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdShowed() {
            LogUtil.Log("huawei-SplashAd onAdShow");
            // Marking the ad as shown is what lets HideChannelAds act later.
            setOnShow(true);
            getMAutomatedAnalysisModel().onAdOpen(getSplashViewGroup());
            adListener.onAdOpening(new Object[]{getMAutomatedAnalysisModel()});

            // Once the ad has appeared, the forced skip timer from LoadChannelAds is cancelled.
            TimeManagerDelegates.RemoveTimerListeners("SkipSplash");
        }

        @Override
        public void onAdClick() {
            adListener.onAdClick("");
            LogUtil.LogError("huawei-SplashAd onADClicked");
            adClick = true;

            // Skip the splash once the app is resumed after the click
            AppManagerDelegates.ResumeListeners.remove(skipRunnable);
            skipRunnable = () -> forceSkip();
            // Each click replaces the listener of an earlier one, so only skipRunnable is
            // registered and later removed.
            AppManagerDelegates.ResumeListeners.add(skipRunnable);
        }
    };

    @Override
    public void ShowChannelAds() {
        // When either condition fails, a new load starts instead of a show. The caller must call
        // ShowChannelAds again after onAdLoaded.
        if (isLoaded && mSplashView != null) {
            super.ShowChannelAds();
            if (getMAutomatedAnalysisModel() != null) {
                getMAutomatedAnalysisModel().CheckExpectedDecorCount();
            }
            AdVertiser = "huawei";
            LogUtil.Log("huawei-SplashAd ShowChannelAds:" + mAdUnitId + "--" + getMActivity());
        } else {
            LoadChannelAds();
        }
    }

    @Override
    public void HideChannelAds() {
        // The onShow guard makes repeated hides from dismissal, the timer or a resume run only
        // once per showing. The view is destroyed on the UI thread.
        if (getOnShow()) {
            setOnShow(false);
            super.HideChannelAds();
            LogUtil.Log("huawei-SplashAd HideChannelAds:" + mAdUnitId);
            isLoaded = false;
            ThreadUtils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mSplashView != null)
                        mSplashView.destroyView();
                    mSplashView = null;
                }
            });
        }
    }

    @Override
    public void DestroyChannelAds() {
        // Unlike HideChannelAds, this releases the view on the calling thread whether or not the
        // ad was shown.
        super.DestroyChannelAds();
        LogUtil.Log("huawei-SplashAd DestroyChannelAds:" + mAdUnitId);
        if (mSplashView != null) {
            mSplashView.destroyView();
            mSplashView = null;
        }
    }

    @Override
    public String MediationAdapterClassName() {
        return null;
    }

    public String GetAdUnitId() {
        return mAdUnitId;
    }

    /**
     * Replaces the listener that later SDK callbacks report to.
     */
    public void SetAdListener(MChannelAdsListener listener) {
        this.adListener = listener;
    }

    /**
     * The array overload does nothing here. Showing goes through the no-argument ShowChannelAds.
     */
    @Override
    public <T> void ShowChannelAds(T[] os) {}

}
