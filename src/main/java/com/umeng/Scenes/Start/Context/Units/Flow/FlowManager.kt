package com.umeng.Scenes.Start.Context.Units.Flow

import com.tencent.utils.ThreadUtils

/**
 * Runs the pushed actions on the UI thread.
 */
class FlowManager {
    fun Push(action: Runnable) {
        // On the UI thread the action runs before Push returns; from other threads it runs later.
        ThreadUtils.runOnUIThread(action)
    }
}
