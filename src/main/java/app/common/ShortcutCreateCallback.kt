package app.common

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon

/**
 * Pins a home-screen shortcut with the given id, label, icon and intent, where the launcher
 * supports pinning.
 */
class ShortcutCreateCallback(
    private val shortcutManager: ShortcutManager?,
    private val context: Context,
    private val id: String,
    private val label: String,
    private val intent: Intent,
    private val icon: Int
) : () -> Unit {
    override fun invoke() {
        if (shortcutManager?.isRequestPinShortcutSupported != true) return
        val info = ShortcutInfo.Builder(context, id)
            .setShortLabel(label)
            .setIcon(Icon.createWithResource(context, icon))
            .setIntent(intent)
            .build()
        shortcutManager.requestPinShortcut(info, null)
    }
}
