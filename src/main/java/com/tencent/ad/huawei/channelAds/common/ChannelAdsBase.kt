/*
 * Provides the shared state and default behaviour for channel ad clients: construction binds the
 * activity and looks up its content view, CreateChannelAds records the node and ad unit IDs, and
 * GetAdsInfo joins the subclass's AdVertiser name with the ad unit ID. Show, hide and destroy do
 * nothing here, so subclasses override whichever of them they use.
 */
package com.tencent.ad.huawei.channelAds.common

import android.app.Activity
import android.view.ViewGroup
import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener
import com.umeng.Infrastructure.Services.Ads.Auto.IAutomatedAnalysisListener

/**
 * 广告平台 Ads Base
 */
abstract class ChannelAdsBase(activity: Activity?, listener: MChannelAdsListener) : MChannelAdsClient {

    // 当前 Activity
    protected var mActivity: Activity? = null

    // Ads 加载成功
    @JvmField
    protected var isLoaded = false

    // Ads 显示 Show
    protected var onShow = false

    // 商业化 ID
    @JvmField
    protected var mAdUnitId: String? = null

    // 分析节点标识 ID
    @JvmField
    protected var mNodeId: String? = null

    // 拼接广告信息
    protected var stringBuffer: StringBuffer? = null

    // 自动化分析埋点上报
    protected var mAutomatedAnalysisModel: IAutomatedAnalysisListener? = null

    // 广告监听
    @JvmField
    protected var adListener: MChannelAdsListener = listener

    /**
     * The content container is held in the companion, so every instance shares it and the most
     * recently constructed instance's activity decides which view all of them use.
     */
    companion object {
        @JvmStatic
        protected var adsContainer: ViewGroup? = null
    }

    /**
     * The fields above are initialised before this block runs, so mActivity and stringBuffer are
     * always null here and both branches always run; a null activity throws at the !! lookup.
     */
    init {
        // Activity 变化时重新获取内容容器
        if (mActivity == null || mActivity != activity) {
            this.mActivity = activity
            adsContainer = activity!!.findViewById<ViewGroup>(android.R.id.content)
        }

        if (stringBuffer == null) {
            stringBuffer = StringBuffer()
        }
    }

    abstract fun CustomizeMethod()

    override fun <T> ShowChannelAds(obj: Array<T>) = Unit

    override fun HideChannelAds() = Unit

    override fun DestroyChannelAds() = Unit

    /** 记录节点 ID 与商业化 ID */
    override fun CreateChannelAds(nodeId: String, adUnitId: String) {
        this.mAdUnitId = adUnitId
        this.mNodeId = nodeId
    }

    /** @return AdVertiser + "_" + 商业化 ID */
    fun GetAdsInfo(): String {
        // The buffer is reused across calls, so it is cleared first; with AdVertiser "X" and ad
        // unit "123" the result is "X_123", and before CreateChannelAds it is "X_null".
        stringBuffer!!.setLength(0)
        stringBuffer!!.append(AdVertiser()).append("_").append(mAdUnitId)
        return stringBuffer.toString()
    }

    /** @return 广告商名称 */
    protected abstract fun AdVertiser(): String

}
