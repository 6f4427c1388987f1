package folio.view.selection

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

import com.folioreader.ui.view.FolioWebView

class PopupShowTask(private val webView: FolioWebView): Runnable {
    override fun run() {
        // Clear any queued scroll check first so at most one check stays pending.
        webView.scrollCheck?.let { webView.uiHandler.removeCallbacks(it) }
        val webViewScrollX: Int = webView.scrollX
        val webViewScrollY: Int = webView.scrollY
        val isScaleChange = webView.lastTouchAction == 0 || webView.lastTouchAction == 2
        // Show only when the scroll position matches the previous check and the last touch action is neither 0 nor 2.
        if (webView.lastScrollX == webViewScrollX && webView.lastScrollY == webViewScrollY
                && !isScaleChange) {
            Log.i("FolioWebView", "-> Stopped scrolling, show Popup")

            webView.popupWindow.dismiss()
            // A new PopupWindow each time; with clipping off it may extend past the screen edges.
            webView.popupWindow = PopupWindow(webView.popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            webView.popupWindow.isClippingEnabled = false
            webView.popupWindow.showAtLocation(webView, Gravity.NO_GRAVITY, webView.selectionRect.left, webView.selectionRect.top)
        } else {
            Log.i("FolioWebView", "-> Still scrolling, don't show Popup")
            webView.lastScrollX = webViewScrollX
            webView.lastScrollY = webViewScrollY
            // Check again every 100 ms, giving up after 10 s in total
            webView.scrollCheckMillis += 100
            // Each retry adds 100, so the 100th retry reaches 10000 and stops; destroyed also ends
            // polling.
            if (webView.scrollCheckMillis >= 10000 || webView.destroyed)
                return

            webView.scrollCheck?.let { webView.uiHandler.postDelayed(it, 100) }
        }
    }
}
