/*
 * Holds the single activity tracker that App registers, and returns the FlowManager for its id.
 */
package com.umeng.Scenes.Start.Context

import com.umeng.Scenes.Start.Context.Units.Flow.FlowManager

/**
 * The application's shared units, looked up by id.
 */
object ApplicationContext {
    @JvmField
    val controller = ApplicationContextController()

    private val flowManager = FlowManager()

    @JvmStatic
    fun Get(id: ApplicationContextId): Any {
        // Exhaustive when, so each new id needs its own branch.
        return when (id) {
            ApplicationContextId.FlowManager -> flowManager
        }
    }
}
