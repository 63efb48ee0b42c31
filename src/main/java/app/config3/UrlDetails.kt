/*
 * Holds a redirect URL with an optional source, compared by value as a data class.
 */
package app.config3

data class UrlDetails(val source: String?, val redirectUrl: String)
