/*
 * Callbacks an ad wrapper invokes when its ad loads, fails or is clicked.
 */
package app.ads

interface AdCallback {
    fun success()
    fun failed()
    fun onAdClicked()
}
