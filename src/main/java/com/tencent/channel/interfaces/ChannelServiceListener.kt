/*
 * Callbacks the channel reports for init, login, SDK update and quit.
 */
package com.tencent.channel.interfaces

/**
 * The game's channel callbacks.
 */
interface ChannelServiceListener {
    fun onInitialize(code: Int, msg: String)

    fun onLogin(success: Boolean, msg: String)

    fun onSDKUpdate(code: Int, msg: String)

    fun onQuit()
}
