package com.umeng.Scenes.Home.Ui.Dialogs.login

import android.app.AlertDialog
import com.tencent.channel.CCA
import com.umeng.Scenes.Start.Context.ApplicationContextController

/**
 * Tells on the main activity that the login failed, with a button that logs in again.
 */
class LoginViewDialogAction : Runnable {
    override fun run() {
        // Nothing is shown when no activity is alive.
        val activity = ApplicationContextController.MainContext() ?: return
        // Not cancelable, so the player must choose between logging in again and closing.
        AlertDialog.Builder(activity)
            .setMessage("登录失败，请重新登录")
            .setCancelable(false)
            .setPositiveButton("登录") { _, _ -> CCA.Login() }
            .setNegativeButton("关闭", null)
            .show()
    }
}
