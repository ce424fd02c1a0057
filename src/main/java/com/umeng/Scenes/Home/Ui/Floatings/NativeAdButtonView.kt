/*
 * Shows the floating view by adding it once to the activity's content frame, with margins taken
 * from the configuration. It is hidden by detaching it.
 */
package com.umeng.Scenes.Home.Ui.Floatings

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * A view that floats over the activity's content at the configured place.
 */
class NativeAdButtonView(private val activity: Activity, private val config: FloatingButtonConfiguration) :
    RelativeLayout(activity) {

    init {
        config.listener?.let { setOnClickListener(it) }
    }

    fun ShowView() {
        // Without this guard a repeated ShowView would add the view a second time, and adding a
        // view that already has a parent throws.
        if (parent == null) {
            val params = FrameLayout.LayoutParams(config.width, config.height)
            params.leftMargin = config.x
            params.topMargin = config.y
            activity.findViewById<ViewGroup>(android.R.id.content)!!.addView(this, params)
        }
        visibility = View.VISIBLE
    }

    /**
     * A second call finds no parent and does nothing.
     */
    fun HideView() {
        (parent as ViewGroup?)?.removeView(this)
    }
}
