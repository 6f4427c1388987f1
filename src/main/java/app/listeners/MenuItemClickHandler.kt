/*
 * One class serves both as a player listener event and as a toolbar menu listener, with kind
 * choosing which target, argument and behavior apply. invoke casts target and argument to the
 * types its kind expects and calls the matching callback on the listener. onMenuItemClick handles
 * kind 5 for an AppsFragment toolbar and every other kind for a PdfViewerActivity toolbar. A kind
 * paired with target or argument objects of the wrong types fails with ClassCastException.
 */
package app.listeners

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.applist.AppsFragment
import app.applist.SortTabListener
import app.config.AppConfig
import app.databinding.SearchListBinding
import app.dialog.OptionsDialog
import com.applovin.exoplayer2.l.p
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.util.ListenerSet
import com.nortaro.xfoldx.bean.PdfBean
import com.nortaro.xfoldx.pdfviewer.PdfViewerActivity
import com.zalratec.office.mychanges.utils.shareDocument

class MenuItemClickHandler(val target: Any, val argument: Any, val kind: Int) :
    p.a<Any>, ListenerSet.Event<Any>, Toolbar.OnMenuItemClickListener {

    /**
     * Any kind other than 1, 2 or 3, including 5, falls through to onDownstreamFormatChanged.
     */
    override fun invoke(listener: Any): Unit = when(kind) {
        1 -> (listener as com.applovin.exoplayer2.a.b).a(
            target as com.applovin.exoplayer2.a.b.a,
            argument as com.applovin.exoplayer2.c.e
        )
        2 -> (listener as AnalyticsListener).onMediaMetadataChanged(
            target as AnalyticsListener.EventTime,
            argument as MediaMetadata
        )
        3 -> (listener as AnalyticsListener).onTracksChanged(
            target as AnalyticsListener.EventTime,
            argument as Tracks
        )
        else -> (listener as AnalyticsListener).onDownstreamFormatChanged(
            target as AnalyticsListener.EventTime,
            argument as MediaLoadData
        )
    }

    /**
     * Returns false for kind 5, leaving the click unconsumed, and true for the viewer whichever
     * item was chosen.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when(kind) {
        5 -> {
            val fragment = target as AppsFragment
            val inputMethodManager = argument as InputMethodManager
            if (item.itemId == 2131363556) {
                // Switch between the two list view modes and remember the choice.
                val adapter = fragment.adapter
                // Toggles between 0 and 1: 0 becomes 1 and any nonzero mode becomes 0, so for
                // example 2 goes to 0.
                var mode = 1
                if (adapter.viewMode != 0) {
                    mode = 0
                }
                adapter.viewMode = mode
                AppConfig.saveViewMode(mode)
                val items = adapter.items
                if (items != null) {
                    // Rebinds every row so each one picks up the new mode; with a null list no
                    // rows are refreshed, but the mode is still saved.
                    adapter.notifyItemRangeChanged(0, items.size)
                }
                // The icon is picked from the mode just set.
                if (fragment.adapter.viewMode == 0) {
                    item.setIcon(2131231386)
                } else {
                    item.setIcon(2131231387)
                }
            } else if (item.itemId == 2131363011) {
                // Open the options dialog.
                val dialog = OptionsDialog(fragment.activity as Context)
                dialog.callback = SortTabListener(fragment)
                dialog.show()
            } else if (item.itemId == 2131362957) {
                // Show the search bar and bring up the keyboard.
                (fragment.binding!! as SearchListBinding).toolbar.visibility = View.GONE
                (fragment.binding!! as SearchListBinding).emptyContainer.visibility = View.VISIBLE
                (fragment.binding!! as SearchListBinding).searchInput.isFocusableInTouchMode = true
                (fragment.binding!! as SearchListBinding).searchInput.isFocusable = true
                (fragment.binding!! as SearchListBinding).searchInput.requestFocus()
                // toggleSoftInput flips keyboard visibility, so it shows the keyboard only if it
                // was hidden.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            false
        }
        else -> {
            val activity = target as PdfViewerActivity
            val pdf = argument as PdfBean
            if (item.itemId == 2131362987) {
                // Share the opened document.
                val path = pdf.path
                // A null path throws here.
                activity.shareDocument(path!!)
            }
            true
        }
    }

}
