package v2

import android.content.Context

/**
 * Gives the installed-app loaders the context whose package manager they ask.
 */
class AppListRepository(val context: Context)
