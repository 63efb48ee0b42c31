/*
 * Maps each environment to the five web pages the app opens: scheduling, done, account, the device
 * paywall and its done page. Four fixed environments are singleton objects with their own hosts,
 * while AtApi builds the same five paths on any base URL. The companion's of function chooses the
 * set from an Environment2 value, and only a Local environment gets pages derived from its own API
 * address.
 */
package app.config3

sealed class Endpoints(
    val schedulingUrl: String,
    val doneUrl: String,
    val accountUrl: String,
    val paywallUrl: String,
    val paywallDoneUrl: String
) {
    object Production : Endpoints(
        schedulingUrl = "https://app.example/scheduling-mobile",
        doneUrl = "https://app.example/done",
        accountUrl = "https://app.example/account",
        paywallUrl = "https://app.example/device-paywall",
        paywallDoneUrl = "https://app.example/device-paywall/done/"

    )

    object Staging : Endpoints(
        schedulingUrl = "https://stg.app.example/scheduling-mobile",
        doneUrl = "https://stg.app.example/done",
        accountUrl = "https://stg.app.example/account",
        paywallUrl = "https://stg.app.example/device-paywall",
        paywallDoneUrl = "https://stg.app.example/device-paywall/done/"
    )

    object Teflon : Endpoints(
        schedulingUrl = "https://app-teflon.example/scheduling-mobile",
        doneUrl = "https://app-teflon.example/done",
        accountUrl = "https://app-teflon.example/account",
        paywallUrl = "https://app-teflon.example/device-paywall",
        paywallDoneUrl = "https://app-teflon.example/device-paywall/done/"
    )

    object Local : Endpoints(
        "http://192.168.1.29:5000/scheduling-mobile",
        "https://localhost.com:5000/done",
        "https://dev-tunnel.example/account",
        "http://192.168.1.29:5000/device-paywall",
        "http://192.168.1.29:5000/device-paywall/done/"
    )

    /** The pages of a backend on this machine, at the Local environment's address. */
    class AtApi(base: String) : Endpoints(
        "$base/scheduling-mobile",
        "$base/done",
        "$base/account",
        "$base/device-paywall",
        "$base/device-paywall/done/"
    )

    companion object {
        // Blank maps to the fixed Local object, not to AtApi; Staging and every other Environment2
        // subclass fall through to the else branch.
        fun of(env: Environment2): Endpoints = when (env) {
            is Environment2.Production -> Production
            is Environment2.Blank -> Local
            is Environment2.Teflon -> Teflon
            is Environment2.Local -> AtApi(env.apiUrl!!.trimEnd('/'))
            else -> Staging
        }
    }
}
