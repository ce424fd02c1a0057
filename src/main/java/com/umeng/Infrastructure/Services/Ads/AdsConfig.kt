/*
 * Callers mutate the shared AdSize they get back, and an unknown name stores and returns a new
 * zero size.
 */
package com.umeng.Infrastructure.Services.Ads

/**
 * Ad layout settings, one shared AdSize per name.
 */
object AdsConfig {
    @JvmField
    var SplashDesc = "健康游戏忠告：抵制不良游戏，拒绝盗版游戏"

    private val adSizes = hashMapOf(
        "Banner" to AdSize(0, 100),
        "FloatingNative" to AdSize(0, 0).apply { x = 45; y = 70 },
    )

    @JvmStatic
    fun GetAdSizeConfig(name: String): AdSize {
        return adSizes.getOrPut(name) { AdSize(0, 0) }
    }
}
