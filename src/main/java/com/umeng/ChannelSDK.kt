package com.umeng

import com.tencent.channel.huawei.HuaweiAgConnectService

/**
 * This channel has no exit dialog: the back button asks the game to quit.
 */
class ChannelSDK {
    companion object {
        private val Instance = ChannelSDK()

        @JvmStatic
        fun getInstance(): ChannelSDK? {
            // Never returns null, despite the nullable type.
            return Instance
        }
    }

    fun onClickBackBtn() {
        // Does nothing when the service or its listener is not set.
        HuaweiAgConnectService.getInstance()?.mChannelListener?.onQuit()
    }
}
