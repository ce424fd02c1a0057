package com.tencent.ad

import android.app.Activity
import com.tencent.ad.interfaces.MChannelAdsClient
import com.tencent.ad.interfaces.MChannelAdsListener

/**
 * Ad client the game creates per slot; the concrete ad is kept in adClient.
 */
abstract class IChannelAdsClient(val mActivity: Activity, val adListener: MChannelAdsListener) : MChannelAdsClient {

    /**
     * Starts null, so every use must handle a missing ad.
     */
    var adClient: MChannelAdsClient? = null

    /**
     * Adds the ad platform code to the interface's two-argument form.
     */
    abstract fun CreateChannelAds(adPosition: String, adPlatform: String, adUnitId: String)
}
