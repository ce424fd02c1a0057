/*
 * Lays a banner slot over the activity's content view: CreateChannelAds stores the IDs and then
 * builds, on the UI thread, an empty hidden RelativeLayout sized and positioned from the "Banner"
 * ad size config. Show only makes that slot visible, hide empties it and reports the close to the
 * listener, and ChangePos moves it between top and bottom. Subclasses are expected to put the
 * actual ad views into mBannerContainer.
 */
package com.tencent.ad.huawei.channelAds.common

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Constants
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig

/**
 * The listener is forced non-null with !!, so passing null throws during construction.
 */
abstract class ChannelBannelBase(activity: Activity?, listener: MChannelAdsListener?) : ChannelAdsBase(activity, listener!!) {
    protected var mAdSize: AdSize? = null

    protected var bannerLayoutParams: ViewGroup.MarginLayoutParams? = null

    /** Ads 容器  */
    protected var mBannerContainer: RelativeLayout? = null

    /**
     * Always reports loaded, because the slot exists whether or not an ad view has been added to
     * it.
     */
    override fun IsLoaded() = true

    override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        super.CreateChannelAds(nodeId, adUnitId)
        CreateBannerView()
    }

    protected fun CreateBannerView() {
        ThreadUtils.runOnUIThread {
            // Layout params are computed only once; later rebuilds, including
            // CreateNewBannerContainer, reuse the first size and position.
            if (bannerLayoutParams == null) {
                mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                // The width leaves a 20 px margin, for example 1060 on a 1080 px wide screen when
                // Orientation is 0; for any other value, the screen height is used instead.
                if (Constants.Orientation == 0) {
                    mAdSize!!.width = Tools.getScreenWidthNew(mActivity) - 20
                } else {
                    mAdSize!!.width = Tools.getScreenHeightNew(mActivity) - 20
                }
                // 根据容器类型设置 Banner 位置
                if (adsContainer is FrameLayout) {
                    bannerLayoutParams = FrameLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height).apply {
                        gravity = if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") Gravity.TOP else Gravity.BOTTOM
                        gravity = gravity or Gravity.CENTER_HORIZONTAL
                    }
                } else if (adsContainer is RelativeLayout) {
                    bannerLayoutParams = RelativeLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height).apply {
                        addRule(if (AdsConfig.GetAdSizeConfig("Banner").pos == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
                        addRule(RelativeLayout.CENTER_HORIZONTAL)
                    }
                }
            }

            if (mBannerContainer == null) {
                mBannerContainer = RelativeLayout(mActivity!!.applicationContext)
                adsContainer!!.addView(mBannerContainer, bannerLayoutParams)
            }

            // Each call empties and hides the slot, so creating again resets whatever ad was
            // shown.
            mBannerContainer!!.removeAllViews()
            mBannerContainer!!.visibility = View.GONE
        }
    }

    override fun ShowChannelAds() {
        // This check runs on the calling thread, so it can log if the posted creation in
        // CreateBannerView has not run yet.
        if (null != mBannerContainer) {
            ThreadUtils.runOnUIThread { mBannerContainer!!.visibility = View.VISIBLE }
        } else {
            LogUtil.Log("未初始化Banner")
        }
    }

    override fun HideChannelAds() {
        ThreadUtils.runOnUIThread {
            mBannerContainer?.apply {
                removeAllViews()
                visibility = View.GONE
            }
            // The close callback fires even when no slot was ever created.
            adListener.onAdClosed(GetAdsInfo())
        }
    }

    override fun DestroyChannelAds() {
        if (null != mBannerContainer) {
            // The slot is detached but the reference is kept, so a later ShowChannelAds does not
            // log and changes only the detached view.
            adsContainer!!.removeView(mBannerContainer)
        }
    }

    fun ChangePos(pos: String) {
        // Returns early when the position is unchanged; otherwise the new position is written back
        // into the shared "Banner" config, so later reads of it see the change.
        if (pos == AdsConfig.GetAdSizeConfig("Banner").pos) {
            return
        }
        AdsConfig.GetAdSizeConfig("Banner").pos = pos
        if (bannerLayoutParams is FrameLayout.LayoutParams) {
            (bannerLayoutParams as FrameLayout.LayoutParams).gravity = (if (pos == "top") Gravity.TOP else Gravity.BOTTOM) or Gravity.CENTER_HORIZONTAL
        } else if (bannerLayoutParams is RelativeLayout.LayoutParams) {
            // 清除原有的上下对齐规则
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(if (pos == "top") RelativeLayout.ALIGN_PARENT_BOTTOM else RelativeLayout.ALIGN_PARENT_TOP, 0)
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(if (pos == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM)
            (bannerLayoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        // Removing and re-adding the slot makes the container lay it out with the changed params;
        // unlike CreateBannerView, this work is not posted to the UI thread.
        adsContainer!!.removeView(mBannerContainer)
        adsContainer!!.addView(mBannerContainer, bannerLayoutParams)
    }

    protected open fun CreateNewBannerContainer() {
        // Dropping the reference makes CreateBannerView build a fresh RelativeLayout instead of
        // reusing the old one.
        adsContainer!!.removeView(mBannerContainer)
        mBannerContainer = null
        CreateBannerView()
    }

    override fun CustomizeMethod() {}
}
