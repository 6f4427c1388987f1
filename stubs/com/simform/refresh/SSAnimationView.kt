// Stand-in for SSPullToRefresh's SSAnimationView (com.simform.refresh is not served): the refresh animation view whose
// hooks a pull-to-refresh layout calls.
package com.simform.refresh

import android.content.Context
import android.view.View

abstract class SSAnimationView(context: Context) : View(context) {
    /** Back to the resting state. */
    abstract fun reset()

    abstract fun a()

    /** Refreshing starts: the animation runs. */
    abstract fun b()

    abstract fun c()

    abstract fun d()

    /** Refreshing ends: the animation stops. */
    abstract fun e()
}
