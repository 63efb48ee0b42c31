package app.inhome.cells

/**
 * url is null only for NoLink; UrlLink never holds null.
 */
sealed class LinkType(val url: String?) {
    /** The link's words in an action row (CellAdapter's inverse theme). */
    val text: String? get() = url

    class UrlLink(url: String) : LinkType(url)
    object NoLink : LinkType(null)
}
