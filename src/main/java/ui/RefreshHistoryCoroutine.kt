/*
 * Deletes every stored keyword on the IO dispatcher, then empties the in-memory list and redraws
 * the now empty history chips.
 */
package ui

import app.history.HistoryOperations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchFragment.refreshHistory() {
    withContext(Dispatchers.IO) {
        HistoryOperations.deleteAllKeywords()
    }
    historyKeys.clear()
    this.renderHistory()
}
