package listeners

import android.app.Activity
import android.view.View

/**
 * Closes the screen it was built for: the toolbar's back arrow (apps 3, gallery viewer 8, PIN
 * change 9) and the app-open screen's content (0). Every kind finishes the activity.
 */
class AppOpenClickListener(private val activity: Activity, kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
