package com.umeng.Infrastructure.Services.Ads

/**
 * Shared mutable settings, so a change affects every later read.
 */
object AdvertisingLogicConfigure {
    /** Seconds after init before the review prompt; 1 or less turns it off. */
    @JvmField
    var evaluate_switch = 5
}
