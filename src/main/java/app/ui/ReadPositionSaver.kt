package app.ui

import app.config.AppConfig
import epub.ReaderManager
import locator.ReadPosition
import java.io.File

/**
 * Keeps the EPUB reader's last position under the book's file name, where openEpub reads it back.
 */
class ReadPositionSaver(private val book: File) : ReaderManager.ReadPositionListener {
    override fun saveReadPosition(position: ReadPosition) {
        AppConfig.prefs.edit().putString(book.name, position.toJson()).apply()
    }
}
