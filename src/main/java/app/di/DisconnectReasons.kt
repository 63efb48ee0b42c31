/*
 * A lazily built lookup from integer disconnect codes to reason names. Codes not listed, such as
 * 5, give null from the map.
 */
package app.di

object DisconnectReasons {
    val reasons = lazy {
        // @formatter:off
        mapOf(
            -1 to "REASON_UNKNOWN",
            0 to "REASON_SUCCESS",
            1 to "REASON_TERMINATE_LOCAL_HOST",
            2 to "REASON_TERMINATE_PEER_USER",
            3 to "REASON_LINK_LOSS",
            4 to "REASON_NOT_SUPPORTED",
            10 to "REASON_TIMEOUT"
        )
        // @formatter:on
    }
}
