package app.apps

import android.content.Context

/**
 * Gives the image loaders the context whose content resolver they query.
 */
class ImageRepository(val context: Context)
