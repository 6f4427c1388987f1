/*
 * Shows a screen with a toolbar and a text view that holds the installed version name.
 * createBinding inflates the layout and checks four child views before it builds a
 * ToolbarConstraintBinding. setupContent then uses that binding and sets the toolbar's navigation
 * button to finish the activity.
 */
package com.nortaro.xfoldx

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingActivity
import app.databinding.ToolbarConstraintBinding

class AboutActivity : BaseViewBindingActivity<ViewBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558430, null, false)
        // Every required child view must exist, otherwise the missing ID is reported
        var id = 2131362435
        if (ViewBindings.findChildViewById<ImageView>(view, 2131362435) != null) {
            id = 2131363068
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363068)
            if (toolbar != null) {
                id = 2131363498
                if (ViewBindings.findChildViewById<TextView>(view, 2131363498) != null) {
                    id = 2131363538
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363538)
                    if (titleView != null) {
                        return ToolbarConstraintBinding(view as ConstraintLayout, toolbar, titleView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupContent() {
        (binding as ToolbarConstraintBinding).toolbar.setNavigationOnClickListener { finish() }
        (binding as ToolbarConstraintBinding).titleView.text =
            packageManager.getPackageInfo(packageName, 0).versionName
    }
}
