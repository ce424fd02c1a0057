/*
 * Builds and shows a native express ad view in one of five layouts chosen by mNativeType: 0 shared
 * small, 1 banner, 2 interstitial, 3 video, 4 floating corner button. CreateChannelAds records the
 * type and size, then CreateNativeView on the UI thread inflates the layout, fills in a default
 * size when none was given, and wraps the view in mNativeParent. ShowChannelAds makes both visible
 * once the inherited isLoaded flag is set, presenting types 2 and 3 in a full-screen dialog and
 * type 4 through the floating button. HideChannelAds and DestroyChannelAds report closure to the
 * listener and detach the views.
 */
package com.tencent.ad.huawei.channelAds.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ResourcesUtils
import com.tencent.utils.ThreadUtils
import com.tencent.utils.Tools
import com.umeng.Constants
import com.umeng.Infrastructure.Services.Ads.AdSize
import com.umeng.Infrastructure.Services.Ads.AdsConfig
import com.umeng.Scenes.Home.Ui.Floatings.FloatingButtonConfiguration
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView

/**
 * The listener is nullable in the signature but is forced non-null when passed to the base class,
 * so a null listener throws at construction.
 */
abstract class ChannelNativeExpressBase(activity: Activity?, listener: MChannelAdsListener?) :
    ChannelAdsBase(activity, listener!!) {
    /**
     * Built lazily by GetAdDialog for types 2 and 3, holds mNativeParent as its content, and is
     * cleared on hide or destroy.
     */
    private var AdDialog: Dialog? = null
    protected var mNativeAdView
            : ViewGroup? = null
    protected var mNativeParent
            : ViewGroup? = null
    protected var mAdSize
            : AdSize? = null
    /**
     * Layout selector: 0 shared small layout, 1 banner, 2 interstitial, 3 video, 4 floating; any
     * other positive value falls back to the small layout.
     */
    protected var mNativeType
            = 0

    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    override fun CustomizeMethod() {}

    /**
     * Always uses type 0 and keeps whatever mAdSize is already set, so the default sizing below
     * applies only while it is still null.
     */
    override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        super.CreateChannelAds(nodeId, adUnitId)
        mNativeType = 0
        CreateNativeView()
    }

    /**
     * Passing a null adSize lets CreateNativeView pick a default for types 0 to 4.
     */
    open fun CreateChannelAds(nodeId: String, adUnitId: String, nativeType: Int, adSize: AdSize?) {
        super.CreateChannelAds(nodeId, adUnitId)
        mAdSize = adSize
        mNativeType = nativeType
        CreateNativeView()
    }

    /**
     * All work is posted to the UI thread, so the views may still be null right after this
     * returns. The inflate-and-size block runs only when no view exists; HideChannelAds nulls the
     * view, so the next call rebuilds it.
     */
    fun CreateNativeView() {
        ThreadUtils.runOnUIThread {
            if (mNativeAdView == null) {
                var layoutName =
                    "ad_native_small_huawei" //小型资源

                if (mNativeType > 0) {
                    // 0 - 老款demo,公用xml 1- 新加垂直条幅 2- 新加垂插屏 3-新加视频 4-新加右下角
                    if (mNativeType == 2) { // 2 - 插屏
                        layoutName = "ad_native_interstitial_huawei"
                    } else if (mNativeType == 3) { // 3 - 视频
                        layoutName = "ad_native_video_huawei"
                    } else if (mNativeType == 4) { // 4 - 右下角
                        layoutName = "ad_native_floating_huawei"
                    } else { // 1
                        // ad_native_small 小型资源
                        layoutName = "ad_native_small_huawei"
                    }
                }

                if (mNativeType <= 1) { // 1 - Banner, 0 - 公用 small xml
                    if (mAdSize == null) {
                        // Banner default takes the Banner config height, with width set to the
                        // screen width under orientation 0 or the screen height otherwise, minus
                        // 20 pixels; a 1080-wide portrait screen gives 1060.
                        mAdSize = AdsConfig.GetAdSizeConfig("Banner")
                        if (Constants.Orientation == 0) {
                            mAdSize!!.width =
                                Tools.getScreenWidthNew(mActivity) - 20 // 不规范屏蔽
                        } else {
                            mAdSize!!.width =
                                Tools.getScreenHeightNew(mActivity) - 20 // 不规范屏蔽
                        }
                    }
                } else if (mNativeType == 2) { // 2 - 插屏
                    if (mAdSize == null) {
                        var w = 0
                        var h = 0
                        // Portrait aims for height 2.1 times a width of 75% of the screen, capped
                        // at 80% of screen height. On 1080x2340, w=810 and h=1872; 810*2.1=1701
                        // fits, so h becomes 1701. On 1080x1920, h=1536 is below 1701, so it is
                        // kept and logged.
                        if (Constants.Orientation == 0) {
                            w = (Tools.getScreenWidthNew(mActivity) * 0.75f).toInt()
                            h = (Tools.getScreenHeightNew(mActivity) * 0.8f).toInt()
                            if ((w * 2.1f).toInt() > h) { // 超出屏幕 以高为标准
                                val logMessage =
                                    String.format(
                                        "超出屏幕 %d,%d", w, h
                                    )
                                LogUtil.Log(logMessage)
                            } else { // 以宽为标准
                                h = (w * 2.1f).toInt() // 竖版
                            }
                        } else { // 横版
                            // Landscape uses 75% of screen height and a width 1.2 times that; a
                            // screen 1080 high gives h=810, w=972.
                            h = (Tools.getScreenHeightNew(mActivity) * 0.75f).toInt()
                            w = (h * 1.2f).toInt()
                        }
                        mAdSize = AdSize(w, h)
                    }
                } else if (mNativeType == 3) { // 3 - 视频
                    if (mAdSize == null) {
                        // Video fills its parent: both sizes are the MATCH_PARENT constant.
                        mAdSize = AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                } else if (mNativeType == 4) { // 4 - 右下角
                    if (mAdSize == null) {
                        mAdSize = AdsConfig.GetAdSizeConfig("FloatingNative")
                        // Width comes from a dimension resource and height is 9/16 of it; 320 wide
                        // gives 180 high.
                        mAdSize!!.width = mActivity!!.resources.getDimension(
                            ResourcesUtils.GetResourcesID("ad_native_floating_view_x", "dimen")
                        ).toInt()
                        mAdSize!!.height = (mAdSize!!.width / 16f * 9f).toInt()
                    }
                }
                // The layout is found by name at run time and inflated with no root, so its
                // placement comes only from the addView at the end.
                mNativeAdView = LayoutInflater.from(mActivity)
                    .inflate(
                        mActivity!!.resources.getIdentifier(
                            layoutName,
                            "layout",
                            mActivity!!.packageName
                        ),
                        null
                    ) as ViewGroup
                // Types 0, 2 and 3 get a plain RelativeLayout parent that is not added to any
                // container here; for types 2 and 3 it later becomes the dialog content.
                if (mNativeType != 4) { // 其它
                    mNativeParent = RelativeLayout(mActivity!!.applicationContext)
                    // Only the banner parent is attached to the inherited container, at the ad
                    // size, at top or bottom per the Banner config's pos, centred horizontally.
                    // The container must be a FrameLayout or RelativeLayout, otherwise params
                    // stays null and addView throws.
                    if (mNativeType == 1) { // banner
                        var params: ViewGroup.MarginLayoutParams? = null
                        if (adsContainer is FrameLayout) {
                            val lp = FrameLayout.LayoutParams(
                                mAdSize!!.width, mAdSize!!.height
                            )
                            val posY = AdsConfig.GetAdSizeConfig("Banner").pos
                            lp.gravity = if (posY == "top") Gravity.TOP else Gravity.BOTTOM
                            lp.gravity = lp.gravity or Gravity.CENTER_HORIZONTAL // 居中
                            params = lp
                        } else if (adsContainer is RelativeLayout) {
                            val lp =
                                RelativeLayout.LayoutParams(
                                    mAdSize!!.width, mAdSize!!.height
                                )
                            val posY = AdsConfig.GetAdSizeConfig("Banner").pos
                            lp.addRule(
                                if (posY == "top") RelativeLayout.ALIGN_PARENT_TOP else RelativeLayout.ALIGN_PARENT_BOTTOM
                            )
                            lp.addRule(RelativeLayout.CENTER_HORIZONTAL) // 居中
                            params = lp
                        }
                        adsContainer!!.addView(mNativeParent!!, params!!)
                        mNativeParent!!.visibility = View.GONE
                    }
                } else { // (4) 右下角
                    // The config's x and y are percentages of the screen; x=90 on a 1080-wide
                    // screen places the button at 972.
                    val xFraction = mAdSize!!.x / 100f
                    val yFraction = mAdSize!!.y / 100f
                    val x = (Tools.getScreenWidthNew(mActivity) * xFraction).toInt()
                    val y = (Tools.getScreenHeightNew(mActivity) * yFraction).toInt()
                    mNativeParent = NativeAdButtonView(
                        mActivity!!,
                        FloatingButtonConfiguration(
                            mNativeAdView, mAdSize!!.width, mAdSize!!.height, x, y, null
                        )
                    )
                }
            }
            // Every type centres the ad view inside its parent at the chosen size, so mAdSize must
            // be set by now; types above 4 with no size passed in will fail here.
            val lp =
                RelativeLayout.LayoutParams(mAdSize!!.width, mAdSize!!.height)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT) // 直接居中
            mNativeParent!!.addView(mNativeAdView, lp)
            mNativeParent!!.visibility = View.GONE
        }
    }

    /**
     * Nothing happens until the ad is loaded; a null parent means CreateNativeView has not run yet
     * or HideChannelAds cleared it.
     */
    override fun ShowChannelAds() {
        if (mNativeParent != null) {
            if (isLoaded) {
                ThreadUtils.runOnUIThread {
                    mNativeAdView!!.visibility = View.VISIBLE
                    mNativeParent!!.visibility = View.VISIBLE
                    // Types 2 and 3 show the one dialog built on first use; type 4 shows its
                    // floating button; types 0 and 1 only change visibility.
                    if (mNativeType == 2 || mNativeType == 3) { // 2 - 插屏 3 - 视频
                        GetAdDialog().show()
                    } else if (mNativeType == 4) {
                        (mNativeParent as NativeAdButtonView).ShowView()
                    }
                }
            }
        } else {
            LogUtil.Log("GDT-未初始化")
        }
    }

    override fun <T> ShowChannelAds(obj: Array<T>) {}
    /**
     * The listener is told of closure first on each call, even if nothing was shown.
     */
    override fun HideChannelAds() {
        ThreadUtils.runOnUIThread {
            adListener.onAdClosed(this.GetAdsInfo())
            if (mNativeAdView != null) {
                mNativeAdView!!.visibility = View.GONE
                mNativeAdView = null
            }
            if (mNativeParent != null) {
                // Only the banner parent was added to a container in CreateNativeView, so only it
                // is removed from one here.
                if (mNativeType == 1) {
                    (mNativeParent!!.parent as ViewGroup).removeView(mNativeParent)
                }
                mNativeParent!!.visibility = View.GONE
            }
            // Banners need nothing more; type 4 hides its floating button; every other type
            // dismisses the dialog if one was built.
            if (mNativeType == 1) { // Banner隐藏

            } else if (mNativeType == 4) {
                (mNativeParent as NativeAdButtonView?)?.HideView()
            } else { // 2/其它插屏
                if (AdDialog != null) {
                    AdDialog!!.dismiss()
                    AdDialog!!.cancel()
                    AdDialog = null
                }
            }
            // With the parent cleared, ShowChannelAds only logs until CreateNativeView runs again.
            mNativeParent = null
        }
    }

    override fun DestroyChannelAds() {
        // Destroy reports closure, drops the ad view reference, dismisses the dialog and takes
        // the parent off its container.
        if (mNativeParent != null) {
            // The view reference is dropped at once, while the dialog and parent are handled later
            // on the UI thread.
            mNativeAdView = null
            adListener.onAdClosed(this.GetAdsInfo())
            ThreadUtils.runOnUIThread {
                AdDialog?.dismiss()
                AdDialog = null
                (mNativeParent?.parent as ViewGroup?)?.removeView(mNativeParent)
            }
        }
    }

    /**
     * Returns the same dialog on each call until hide or destroy clears it.
     */
    protected fun GetAdDialog(): Dialog {
        if (AdDialog == null) {
            AdDialog = CreateAdDialog(mNativeParent)
        }
        return AdDialog!!
    }

    fun CreateAdDialog(view: View?): Dialog {
        // A Dialog needs a live activity, so the activity and whether it is finishing are logged
        // before building one.
        LogUtil.Log("NativeExpressAD CreateAdDialog mActivity: " + mActivity + " , " + mActivity!!.isFinishing)
        AdDialog = Dialog(
            mActivity!!,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        )
        // Not cancelable, so the back key does not dismiss it; it closes through HideChannelAds or
        // DestroyChannelAds.
        AdDialog!!.setCancelable(false)
        AdDialog!!.setContentView(view!!)
        // Black at alpha 100 of 255 gives a translucent backdrop, with a 0.5 dim over what lies
        // behind the window.
        val alpha = ColorDrawable(Color.BLACK)
        alpha.alpha = 100
        AdDialog!!.window!!.setBackgroundDrawable(alpha) //可以添加背景蒙板
        AdDialog!!.window!!.setDimAmount(0.5f)

        // Fix No Layout Cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, the window may extend past screen limits and into short-edge
            // cutouts, and is not focusable, so key input is not delivered to it.
            AdDialog?.window?.let {
                it.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                it.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                val attributes = it.attributes
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                it.attributes = attributes
            }
        }
        return AdDialog!!
    }
}
