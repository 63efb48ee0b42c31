/*
 * Describes each backend environment by a name, site URI, API URL, login URL and version string.
 * Production, Staging and Teflon hard-code these values. Local derives its URI and login URL from
 * the API URL it is given, so a malformed URL makes the URI constructor throw URISyntaxException.
 * Blank leaves all five fields null.
 */
package app.config3

import java.net.URI

/**
 * Every field is nullable because Blank sets them all to null, so readers must handle null or
 * avoid reading them, as Endpoints.of does by reading apiUrl only for Local.
 */
sealed class Environment2(
    val name: String?,
    val uri: URI?,
    val apiUrl: String?,
    val loginUrl: String?,
    val version: String?
) {
    //Production
    class Production : Environment2(
        "prod",
        URI("https://app.example"),
        "https://api.app.example",
        "https://www.store.example/account/login?tid=0&vid=24",
        "1.16.1"
    )


    //Staging
    class Staging : Environment2(
        "stg",
        URI("https://www-e16.store.example"),
        "https://api.stg.app.example",
        "https://www-e16.store.example/account/login?tid=0&vid=24",
        "1.16.1-staging"
    )

    //Teflon
    class Teflon : Environment2(
        "teflon",
        URI("https://app-teflon.example"),
        "https://api.stage-cluster.example",
        "https://www-teflon.store.example/account/login?tid=0&vid=24",
        "1.16.1-teflon"
    )

    //Local: a backend on this machine (README's start command); the stored setting gives its URL
    class Local(apiUrl: String) : Environment2(
        "local",
        URI(apiUrl),
        apiUrl,
        "$apiUrl/account/login",
        "1.16.1-local"
    )

    //Blank
    class Blank protected constructor() : Environment2(null, null, null, null, null)


}
