/*
 * Inflates the rate_dialog layout and wraps it in RateDialogBinding, in the (inflater, container,
 * attach) function shape that RateDialogFragment hands to its base class.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.RateDialogBinding

object RateDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> RateDialogBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): RateDialogBinding {
        // The view is never attached during inflation. When attachToParent is true it is added to
        // container afterwards, and container must then not be null.
        val view = inflater.inflate(R.layout.rate_dialog, container, false)
        if (attachToParent) {
            container!!.addView(view)
        }
        return RateDialogBinding.bind(view)
    }
}
