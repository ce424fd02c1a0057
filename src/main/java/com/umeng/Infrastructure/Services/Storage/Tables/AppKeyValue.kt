package com.umeng.Infrastructure.Services.Storage.Tables

import android.content.Context
import com.tencent.MSApplication

/**
 * Key values in the application's SharedPreferences: a set value is seen at once and written in
 * the background; Save writes it before it returns.
 */
object AppKeyValue {
    private fun prefs() = MSApplication.mApp.getSharedPreferences("AppKeyValue", Context.MODE_PRIVATE)

    fun GetBool(key: String, defaultValue: Boolean): Boolean {
        return prefs().getBoolean(key, defaultValue)
    }

    fun SetBool(key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk later.
        prefs().edit().putBoolean(key, value).apply()
    }

    fun Save() {
        // commit() blocks the calling thread while it writes, so keep it off busy UI paths.
        prefs().edit().commit()
    }
}
