package app.apps

import android.content.Context

/**
 * Gives the music loaders the context whose content resolver they query.
 */
class MusicRepository(val context: Context)
