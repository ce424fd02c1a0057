/*
 * Keys for ApplicationContext.Get; each one needs a branch there.
 */
package com.umeng.Scenes.Start.Context

enum class ApplicationContextId {
    FlowManager
}
