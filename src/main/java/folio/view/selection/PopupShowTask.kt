package folio.view.selection

import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow

import com.folioreader.ui.view.FolioWebView

class PopupShowTask(private val webView: FolioWebView): Runnable {
    override fun run() {
        // Clear any queued r first so at most one check stays pending.
        FolioWebView.a(webView).removeCallbacks(webView.r)
        val webViewScrollX: Int = webView.scrollX
        val webViewScrollY: Int = webView.scrollY
        val isScaleChange = webView.u == 0 || webView.u == 2
        // Show only when the scroll position matches the previous check and u is neither 0 nor 2.
        if (webView.s == webViewScrollX && webView.t == webViewScrollY
                && !isScaleChange) {
            Log.i("FolioWebView", "-> Stopped scrolling, show Popup")

            webView.o.dismiss()
            // A new PopupWindow each time; with clipping off it may extend past the screen edges.
            webView.o = PopupWindow(webView.p, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            webView.o.isClippingEnabled = false
            webView.o.showAtLocation(webView, Gravity.NO_GRAVITY, webView.n.left, webView.n.top)
        } else {
            Log.i("FolioWebView", "-> Still scrolling, don't show Popup")
            webView.s = webViewScrollX
            webView.t = webViewScrollY
            // Check again every 100 ms, giving up after 10 s in total
            webView.q += 100
            // Each retry adds 100, so the 100th retry reaches 10000 and stops; v also ends
            // polling.
            if (webView.q >= 10000 || webView.v)
                return

            FolioWebView.a(webView).postDelayed(webView.r, 100)
        }
    }
}
