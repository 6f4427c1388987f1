// Stand-in for FolioReader's FolioWebView (com.folioreader is not served): a WebView that keeps the
// text-selection popup and the scroll check state its selection tasks read and change.
package com.folioreader.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.PopupWindow

class FolioWebView(context: Context) : WebView(context) {
    /** Runs the scroll checks on the main thread. */
    val uiHandler = Handler(Looper.getMainLooper())
    /** The selection popup on screen, and the view it shows. */
    var popupWindow = PopupWindow(context)
    var popupView: View? = null
    /** Where the selected text is, in view coordinates. */
    val selectionRect = Rect()
    /** The pending scroll check, the scroll position it last saw and the time spent checking. */
    var scrollCheck: Runnable? = null
    var lastScrollX = 0
    var lastScrollY = 0
    var scrollCheckMillis = 0
    /** The last touch action on the view (MotionEvent.ACTION_*). */
    var lastTouchAction = -1
    /** Set once the view is going away: no further checks are posted. */
    var destroyed = false
}
