package app.imaging

import app.ads.AdCallback

/** An ad callback that does nothing unless a subclass overrides a step. */
open class SuccessCallback : AdCallback {
    override fun success() {}
    override fun failed() {}
    override fun onAdClicked() {}
}
