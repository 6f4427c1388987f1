package folio.view.selection

import com.folioreader.ui.view.FolioWebView

/**
 * Only a handle to the web view is kept; both steps act on its state.
 */
class SelectionDismissTask(private val webView: FolioWebView): Runnable {
    override fun run() {
        webView.o.dismiss()
        // Drops any still-queued r so no delayed check runs after the dismissal.
        FolioWebView.a(webView).removeCallbacks(webView.r)
    }
}
