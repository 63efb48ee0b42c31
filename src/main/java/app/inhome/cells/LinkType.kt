package app.inhome.cells

/**
 * url is null only for NoLink; UrlLink never holds null.
 */
sealed class LinkType(val url: String?) {
    class UrlLink(url: String) : LinkType(url)
    object NoLink : LinkType(null)
}
