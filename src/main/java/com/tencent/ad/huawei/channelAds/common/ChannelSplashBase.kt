/*
 * Builds a full-screen splash overlay for channel ads, with its layout and views found by resource
 * name at runtime and filled with the app icon, the app name and a configured description.
 * CreateChannelAds queues the view build on the UI thread. ShowChannelAds then wraps that view in
 * a full-screen dialog, created on first use, and shows it. HideChannelAds reports the close to
 * the listener and drops the view and the dialog, and DestroyChannelAds does the same and also
 * empties the container. The build must run before the show, since the dialog takes
 * splashViewGroup with !!; both steps are posted to the UI thread, so the order in which they are
 * called holds.
 */
package com.tencent.ad.huawei.channelAds.common

import android.app.Activity
import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.tencent.ad.interfaces.MChannelAdsListener
import com.tencent.utils.LogUtil
import com.tencent.utils.ThreadUtils
import com.umeng.Infrastructure.Services.Ads.AdsConfig

abstract class ChannelSplashBase(activity: Activity?, listener: MChannelAdsListener?) :
    ChannelAdsBase(activity, listener!!) {
    /**
     * Runs on the UI thread and does nothing once splashViewGroup exists, so repeat calls keep the
     * first inflated view. Each view is found through getIdentifier, which returns 0 when a name
     * is missing.
     */
    fun CreateSplashView() {
        ThreadUtils.runOnUIThread {
            if (splashViewGroup == null) {
                val layoutInflater: LayoutInflater =
                    LayoutInflater.from(mActivity)
                splashViewGroup = layoutInflater.inflate(
                    mActivity!!.getResources()
                        .getIdentifier("ad_splash_huawei", "layout", mActivity!!.getPackageName()), null
                ) as ViewGroup
                SplashContainer = splashViewGroup!!.findViewById<View>(
                    mActivity!!.getResources().getIdentifier("splash_container", "id", mActivity!!.getPackageName())
                ) as ViewGroup?
                splash_logo = splashViewGroup!!.findViewById<View>(
                    mActivity!!.getResources().getIdentifier("splash_logo", "id", mActivity!!.getPackageName())
                ) as ImageView?
                var logoID: Int =
                    mActivity!!.getResources().getIdentifier("ic_launcher", "mipmap", mActivity!!.getPackageName())
                // If no "ic_launcher" mipmap exists, getIdentifier gave 0, so the "app_icon"
                // mipmap is tried instead.
                if (logoID == 0) logoID =
                    mActivity!!.getResources().getIdentifier("app_icon", "mipmap", mActivity!!.getPackageName())
                splash_logo!!.setImageResource(logoID)
                val nameTV: TextView = splashViewGroup!!.findViewById<View>(
                    mActivity!!.getResources().getIdentifier("splash_name", "id", mActivity!!.getPackageName())
                ) as TextView
                // The resource id is passed as an Int, so setText resolves it as a string resource
                // rather than showing the number.
                nameTV.setText(
                    mActivity!!.getResources().getIdentifier("app_name", "string", mActivity!!.getPackageName())
                )
                val descTV: TextView = splashViewGroup!!.findViewById<View>(
                    mActivity!!.getResources().getIdentifier("splash_desc", "id", mActivity!!.getPackageName())
                ) as TextView
                descTV.setText(AdsConfig.SplashDesc)
            }
        }
    }

    override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        // Base setup runs first, then the splash view build is queued.
        super.CreateChannelAds(nodeId, adUnitId)
        CreateSplashView()
    }

    protected var SplashContainer: ViewGroup? = null
    protected var splashViewGroup: ViewGroup? = null
    protected var splash_logo: ImageView? = null

    private var SplashDialog: Dialog? = null
    /**
     * Creates the dialog once and reuses it until HideChannelAds or DestroyChannelAds sets
     * SplashDialog back to null.
     */
    protected fun GetSplashDialog(): Dialog {
        if (SplashDialog == null) {
            SplashDialog = CreateSplashDialog(splashViewGroup)
        }
        return SplashDialog!!
    }

    /**
     * Also stores the new dialog in SplashDialog, so a direct call replaces the cached one.
     * Because the dialog is not cancelable, the back key does not close it.
     */
    fun CreateSplashDialog(view: View?): Dialog {
        SplashDialog = Dialog(mActivity!!, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        SplashDialog!!.setCancelable(false)
        SplashDialog!!.setContentView(view!!)
        // From API 28 the window may extend past screen limits, does not take input focus, and
        // draws into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (SplashDialog != null && SplashDialog!!.getWindow() != null) {
                SplashDialog!!.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                SplashDialog!!.getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                val attributes = SplashDialog!!.getWindow()!!.getAttributes()
                attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                SplashDialog!!.getWindow()!!.setAttributes(attributes)
            }
        }
        return SplashDialog!!
    }

    protected var skipView: TextView? = null


    override fun IsLoaded(): Boolean {
        return isLoaded
    }

    /**
     * The array overload does nothing; only the no-argument ShowChannelAds displays the splash.
     */
    override fun <T : Any?> ShowChannelAds(obj: Array<T>) {
    }

    override fun ShowChannelAds() {
        ThreadUtils.runOnUIThread {
            // The container is made visible before the dialog appears, so its content shows as
            // soon as the dialog opens.
            SplashContainer!!.setVisibility(View.VISIBLE)
            GetSplashDialog().show()
        }
    }

    override fun HideChannelAds() {
        ThreadUtils.runOnUIThread {
            // The listener hears about the close before the view and the dialog are released.
            adListener.onAdClosed(GetAdsInfo())
            if (splashViewGroup != null) {
                splashViewGroup = null
            }
            if (SplashDialog != null) {
                LogUtil.Log("ChannelSplashBase HideChannelAds :" + SplashDialog!!.getWindow())
                // The dialog is dismissed and cancelled, then the cache is cleared, so the next
                // GetSplashDialog call builds a new one.
                SplashDialog!!.dismiss()
                SplashDialog!!.cancel()
                SplashDialog = null
            }
        }
    }

    /**
     * Unlike HideChannelAds, this runs on the calling thread, only dismisses the dialog, and keeps
     * the SplashContainer reference after removing its children.
     */
    override fun DestroyChannelAds() {
        super.DestroyChannelAds()
        if (splashViewGroup != null) {
            splashViewGroup = null
        }

        if (SplashDialog != null) {
            SplashDialog!!.dismiss()
            SplashDialog = null
        }
        if (SplashContainer != null) {
            SplashContainer!!.removeAllViews()
        }
    }

    override fun CustomizeMethod() {}
}
