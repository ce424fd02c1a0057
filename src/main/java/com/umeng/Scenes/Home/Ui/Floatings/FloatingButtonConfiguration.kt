package com.umeng.Scenes.Home.Ui.Floatings

import android.view.View

/**
 * A floating view at x, y (pixels) with the given size.
 */
class FloatingButtonConfiguration(
    val view: View?,
    val width: Int,
    val height: Int,
    val x: Int,
    val y: Int,
    val listener: View.OnClickListener?
)
