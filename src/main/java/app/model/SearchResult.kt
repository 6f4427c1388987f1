package app.model

/** One match of a book search: the spine item it is in, its place there and the text around it. */
data class SearchResult(
    var spineIndex: Int = 0,
    var href: String? = null,
    var offset: Int = 0,
    var text: String? = null
)
