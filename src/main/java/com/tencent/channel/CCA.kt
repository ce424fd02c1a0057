/*
 * Exposes static entry points, through @JvmStatic, that forward channel calls to the
 * HuaweiAgConnectService singleton. InitSDK sets up that service. Most other calls use a safe call
 * on getInstance(), so they do nothing when no instance exists. CommonMethod turns string commands
 * into service or ADCA calls.
 */
package com.tencent.channel

import android.app.Activity
import android.app.Application

import com.tencent.ADCA
import com.tencent.channel.huawei.HuaweiAgConnectService
import com.tencent.channel.interfaces.ChannelServiceListener
import com.tencent.interfaces.ICommonNotice
import com.tencent.message.MessageDispatcher
import com.tencent.utils.LogUtil
import com.umeng.ChannelSDK

import java.io.IOException
import java.util.Locale

class CCA {
    companion object {
        /**
         * IAS resets this flag to false; no code in this file reads it.
         */
        @JvmStatic
        var isShowPopup = false

        @Throws(IOException::class)
        @JvmStatic
        fun InitSDK(mApp: Application) {
            HuaweiAgConnectService.InitHuaweiAgConnect(mApp)
        }

        @JvmStatic
        fun Create() {
            HuaweiAgConnectService.getInstance()?.Create()
        }

        @JvmStatic
        fun IAS(channelListener: ChannelServiceListener?) {
            LogUtil.Log("CCA IAS")
            isShowPopup = false
            HuaweiAgConnectService.getInstance()?.IAS(channelListener)
        }

        @JvmStatic
        fun Str() {
            HuaweiAgConnectService.getInstance()?.StartServer()
        }

        @JvmStatic
        fun Login() {
            HuaweiAgConnectService.getInstance()?.signIn()
        }

        @JvmStatic
        fun OnPause(activity: Activity) {
            HuaweiAgConnectService.getInstance()?.OnPause(activity)
        }

        @JvmStatic
        fun OnResume(activity: Activity) {
            HuaweiAgConnectService.getInstance()?.OnResume(activity)
            // After the service handles resume, a "cOnResume" message is sent through
            // MessageDispatcher.
            MessageDispatcher.getInstance().SendMessage("cOnResume")
        }

        @JvmStatic
        fun CommonMethod(datas: Array<Any?>?) {
            if (datas != null && datas.size > 0) {
                val type = datas[0] as String
                if (type.isNotEmpty()) {
                    if (type.equals("ADSEvent")) {
                        ADCA.HandlerEvent(datas[1])
                    } else {
                        when (type.lowercase(Locale.ROOT)) {
                            "jumptocomment" -> HuaweiAgConnectService.getInstance()!!.JumpToComment()
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun GetChannelIdentifier(): String {
            // Always returns the fixed string "huawei".
            return "huawei"
        }

        @JvmStatic
        fun ShowLeisureSubjectButton(state: Boolean) {
        }

        @JvmStatic
        fun OpenAppPlay(url: String, callBack: ICommonNotice) {
            HuaweiAgConnectService.getInstance()?.OpenAppPlay(url, callBack)
        }

        @JvmStatic
        fun OnClickBackBtn() {
            // This call goes to ChannelSDK rather than to the service and requires its instance
            // through !!.
            ChannelSDK.getInstance()!!.onClickBackBtn()
        }

        @JvmStatic
        fun ShowHuaweiWindow(mActivity: Activity, state: Boolean) {
            HuaweiAgConnectService.getInstance()?.ShowHuaweiWindow(mActivity, state)
        }

        @JvmStatic
        fun GA() {

        }
    }
}
