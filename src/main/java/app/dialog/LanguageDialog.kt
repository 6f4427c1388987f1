package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.downloads.adapter.LanguageAdapter

/**
 * Lists the app's languages. A choice is saved as "code" and "language" in the LANGUAGE prefs,
 * which MainActivity applies; the activity is recreated so the pages show it.
 */
class LanguageDialog(private val activity: Activity) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = LanguageAdapter(activity)
        adapter.onLanguageSelected = { code, name ->
            activity.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).edit()
                .putString("code", code)
                .putString("language", name)
                .apply()
            dismiss()
            activity.recreate()
        }
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        setContentView(list)
    }
}
