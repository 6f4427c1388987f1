package folio.view.selection

import com.folioreader.ui.view.FolioWebView

/**
 * Only a handle to the web view is kept; both steps act on its state.
 */
class SelectionDismissTask(private val webView: FolioWebView): Runnable {
    override fun run() {
        webView.popupWindow.dismiss()
        // Drops any still-queued scroll check so no delayed check runs after the dismissal.
        webView.scrollCheck?.let { webView.uiHandler.removeCallbacks(it) }
    }
}
