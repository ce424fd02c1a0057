/*
 * Shows HMS native ads inside the native view that ChannelNativeExpressBase manages. Either
 * CreateChannelAds overload makes sure an AutomatedAnalysisModel exists and then builds a
 * NativeAdLoader on the UI thread. LoadChannelAds creates the view if needed and requests an ad,
 * and OnLoadSuccess swaps in the new NativeAd, fills the view in a style chosen from the native
 * type and wires its close button. isLoaded, the onShow flag and mNativeAd are shared across these
 * paths; mNativeAd is destroyed whenever it is replaced, hidden or destroyed. Create must come
 * first, because the load quietly returns while the loader is null.
 */
package com.tencent.ad.huawei.channelAds;

import android.app.Activity;
import android.view.View;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.tencent.ad.huawei.channelAds.common.ChannelNativeExpressBase;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.interfaces.ICommonObject;
import com.tencent.message.MessageDispatcher;
import com.tencent.utils.LogUtil;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.ThreadUtils;
import com.umeng.Infrastructure.Services.Ads.Auto.AutomatedAnalysisModel;

public class NativeExpressRecyclerAd extends ChannelNativeExpressBase {
    /**
     * Holds at most one ad; OnLoadSuccess, the type 1 reload, hide and destroy each destroy the
     * old one before dropping it.
     */
    private NativeAd mNativeAd;
    /**
     * Static and shared by every instance; AdVertiser() returns its current value.
     */
    public static String AdVertiser = "huawei";

    @Override
    protected String AdVertiser() { return AdVertiser;}

    @Override
    public String MediationAdapterClassName() {
        return null;
    }

    public NativeExpressRecyclerAd(Activity activity, MChannelAdsListener listener) {
        super(activity, listener);
    }

    @Override
    public void CreateChannelAds(String nodeId, String adUnitId) {
        super.CreateChannelAds(nodeId, adUnitId);

        // The model is made only once, so a later create keeps the first model and its adUnitId.
        if (getMAutomatedAnalysisModel() == null) {
            setMAutomatedAnalysisModel(new AutomatedAnalysisModel(this, adUnitId));
        }

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                createNativeAd();
            }
        });
    }

    public void CreateChannelAds(String nodeId, String adUnitId, int nativeType) {
        // Passes the native type (with null as the last argument) to the base class;
        // getMNativeType() later reads it to choose the ad size, the style and how reloads and
        // opens behave.
        super.CreateChannelAds(nodeId, adUnitId, nativeType,null);

        if (getMAutomatedAnalysisModel() == null) {
            setMAutomatedAnalysisModel(new AutomatedAnalysisModel(this, adUnitId));
        }

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                createNativeAd();
            }
        });
    }

    /**
     * Stays null until createNativeAd has run on the UI thread; LoadChannelAds skips the request
     * while it is null.
     */
    private NativeAdLoader mNativeAdLoader;
    void createNativeAd()
    {
        // The loader is tied to the activity and to mAdUnitId as they are when it is built; a
        // later unit ID change needs a new create.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(getMActivity(), mAdUnitId);

        mVideoConfiguration = new VideoConfiguration.Builder()
                .setStartMuted(true)
                .setAutoPlayNetwork(1)
                .build();
        NativeAdConfiguration.Builder configBuilder =
                new NativeAdConfiguration.Builder().setVideoConfiguration(mVideoConfiguration);

        // onNativeAdLoaded hands over the ad object to fill the view. The AdListener reports the
        // load result, clicks, opens and closes to adListener.
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                OnLoadSuccess( nativeAd);
            }
        })
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        LogUtil.LogError(String.format("huawei- NativeExpressADView: %s -> onAdLoaded", mAdUnitId));
                        isLoaded = true;

                        adListener.onAdLoaded(GetAdsInfo());
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        LogUtil.LogError(String.format("huawei- NativeExpressADView: %s -> onNoAD, error code: %d", mAdUnitId, errorCode));
                        isLoaded = false;

                        adListener.onAdFailedToLoad(GetAdsInfo());
                    }

                    @Override
                    public void onAdClicked() {
                        LogUtil.Log( "huawei NativeExpressADView onAdClicked:");

                        adListener.onAdClick("");

                        // Hide the ad once the app resumes after the click
                        MessageDispatcher.getInstance().AddListener("cOnResume", new ICommonObject() {
                            @Override
                            public void Message(Object... args) {
                                LogUtil.Log( "oppo NativeExpressADView 点击后隐藏:");
                                HideChannelAds();
                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {
                        LogUtil.Log("huawei NativeExpressADView onAdOpened:");
                        // Only type 1 brings its parent to the front when the ad opens.
                        if (getMNativeType()==1)
                        {
                            getMNativeParent().bringToFront();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtil.Log("huawei NativeExpressADView onAdClosed");
                        HideChannelAds();
                    }
                });

        // Only type 2 asks for a fixed AdSize(360, 240); other types use the SDK default size.
        if (getMNativeType() == 2) {
            configBuilder.setAdSize(new AdSize(360, 240));
        }

        builder.setNativeAdOptions(configBuilder.build());
        mNativeAdLoader = builder.build();
    }

    VideoConfiguration mVideoConfiguration;

    void OnLoadSuccess(NativeAd nativeAd)
    {
        isLoaded = true;
        if (mNativeAd != null) { mNativeAd.destroy(); }
        mNativeAd = nativeAd;

        String mes = GetAdsInfo();
        LogUtil.Log("huawei NativeExpressADView onADLoaded:"+mes+"--NativeType:"+getMNativeType()+"--CreativeType:" + nativeAd.getCreativeType());

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // The cast needs getMNativeAdView() to return a NativeView; any other view type
                // throws ClassCastException here.
                NativeView nativeView = (NativeView) getMNativeAdView();

                View.OnClickListener cancelClicklistener=new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtil.Log("huawei NativeExpressADView onClick Close");

                        HideChannelAds();
                    }
                };
                // Type numbers map to layout name parts as CreateNativeView picks the layout: 2
                // interstitial, 3 video, 4 floating, 1 and any other value small. The name picks
                // the view set and the close button ID from NativeViewFactory.
                String style="small";
                // Type 4 is checked first; for example, type 3 gives "video", and a type outside 1
                // to 4 keeps "small".
                if (getMNativeType() == 4) {
                    style="floating";
                }
                else
                {
                    if (getMNativeType() == 1) {
                        style="small";
                    }
                    else if (getMNativeType() == 2) {
                        style="interstitial";
                    } else if (getMNativeType() == 3) {
                        style="video";
                    }
                }

                NativeViewFactory.createBaseImageAdView(style,nativeAd,nativeView);
                // The close view is found by formatting ResId_Close with the style, so each
                // style's layout needs its own close ID.
                NativeViewFactory.GetViewByName(nativeView,String.format(NativeViewFactory.ResId_Close,style)).setOnClickListener(cancelClicklistener);

                adListener.onAdLoaded(mes);

                // The container ID comes from formatting ResId_Container with the same style and
                // resolving it through ResourcesUtils.
                if (nativeAd.getCreativeType() == 99) {
                    // 视频时不显示
                    nativeView.findViewById(ResourcesUtils.GetIDByResourcesID(String.format(NativeViewFactory.ResId_Container,style))).setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void LoadChannelAds() {
        LogUtil.LogError("huawei-Create NativeExpressADView LoadChannelAds ");

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // If another type is still showing, only a note is logged and the new load goes
                // ahead into the shown view, which stays shown so that its close still hides it.
                // Type 1 instead destroys the old ad and hides its views first, so the banner is
                // replaced in place.
                if (getMNativeType() != 1 && getOnShow()) {
                    LogUtil.Log("huawei NativeExpressADView LoadChannelAds On Show?");
                }
                else if (getMNativeType() == 1 && getOnShow()) {
                    if (mNativeAd != null) { mNativeAd.destroy(); mNativeAd = null; }
                    if (getMNativeAdView() != null) { getMNativeAdView().setVisibility(View.GONE); }
                    if (getMNativeParent() != null) { getMNativeParent().setVisibility(View.GONE); }
                    setOnShow(false);
                }

                // The view is created lazily before the first request, so OnLoadSuccess always has
                // a view to fill.
                if (getMNativeAdView() == null) { CreateNativeView(); }
                if (mNativeAdLoader==null) { return; }
                // The request turns on template support.
                mNativeAdLoader.loadAd(new AdParam.Builder().setSupportTemplate(true).build());
            }
        });
    }

    int GetResourcesID(String resID) {
        // Looks up an "id" resource by name in the app's own package; Android returns 0 when no
        // such name exists.
        return getMActivity().getResources().getIdentifier(resID, "id", getMActivity().getPackageName());
    }

    @Override
    public void ShowChannelAds() {

        LogUtil.Log("huawei-NativeExpressADView ShowChannelAds:" + mAdUnitId);

        // While the ad is already shown, a second show does nothing.
        if (getOnShow()) return;

        if (IsLoaded()) {
            // The base show runs first, then onShow is set. Opening is reported 50 ms later, with
            // the analysis model passed to onAdOpen along with the parent and to the listener.
            // Clearing isLoaded means the next show after a hide starts a new load.
            super.ShowChannelAds();
            setOnShow(true);

            ThreadUtils.DelayedCallBack(new Runnable() { @Override public void run() {
                getMAutomatedAnalysisModel().onAdOpen(getMNativeParent());

                adListener.onAdOpening(new Object[]{getMAutomatedAnalysisModel()});
            }}, 50);
            isLoaded = false;

        } else { LoadChannelAds(); }
    }

    @Override
    public void HideChannelAds() {
        // Acts only while the ad is shown. onShow is cleared later, inside the UI runnable, not
        // here.
        if (!getOnShow()) return;
        super.HideChannelAds();

        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.LogError("huawei-NativeExpressADView HideChannelAds");
                setOnShow(false);
                // Removing the resume listener stops a later resume from hiding an ad that was
                // shown afterwards.
                MessageDispatcher.getInstance().RemoveListener("cOnResume");

                if (mNativeAd != null) {
                    mNativeAd.destroy();
                    mNativeAd = null;
                }
            }
        });
    }

    @Override
    public void DestroyChannelAds() {
        // Runs the base cleanup, then releases the ad; isLoaded and onShow are left as they are.
        super.DestroyChannelAds();
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }

    /**
     * Lets outside code report a click to adListener without going through the SDK.
     */
    public void OnClickAd() {
        adListener.onAdClick("");
    }


}
