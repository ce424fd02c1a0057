/*
 * Static entry for Java callers that returns the tracked main activity, or null when none.
 */
package com.tencent

import android.app.Activity
import com.umeng.Scenes.Start.Context.ApplicationContextController

class ACCA {
    companion object {
        @JvmStatic
        fun MainContext(): Activity? {
            return ApplicationContextController.MainContext()
        }
    }
}
