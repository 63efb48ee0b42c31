/*
 * Describes each backend the app can talk to as one singleton object of a sealed class, holding
 * its base URL, certificate pinner, retry policy, SDK and API versions, timeouts and connection
 * limits. Values that an environment does not pass take the defaults in the base constructor. The
 * companion map indexes all six objects by their kind's id, so an environment stored as an id can
 * be turned back into its configuration.
 */
package app.core

import okhttp3.CertificatePinner

class ApiEnvironments(val settings: EnvironmentResolver) {
    /**
     * Unless an object overrides them, connectTimeout is 7, readTimeout 15, maxRetries 3 and
     * maxConnections 200; no object overrides maxRetries, so every environment has 3.
     */
    sealed class Environment(
        val kind: EnvironmentResolver.Environment,
        val baseUrl: String,
        val certificatePinner: CertificatePinner?,
        val retryPolicy: RetryPolicy,
        val sdkVersion: String,
        val apiVersion: String,
        val connectTimeout: Long = 7,
        val readTimeout: Long = 15,
        val maxRetries: Int = 3,
        val maxConnections: Int = 200
    ) {
        /**
         * String templates and logs show the kind's display name instead of the object's class
         * name.
         */
        override fun toString(): String = kind.displayName

        /**
         * Production and ProdTest differ only in kind and base URL: both use the production
         * versions, timeouts of 15 and 30, and at most 100 connections.
         */
        object Production : Environment(
            kind = EnvironmentResolver.Environment.PRODUCTION,
            baseUrl = CertificatePins.productionUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.productionSdkVersion,
            apiVersion = CertificatePins.productionApiVersion,
            connectTimeout = 15,
            readTimeout = 30,
            maxConnections = 100
        )

        object ProdTest : Environment(
            kind = EnvironmentResolver.Environment.PROD_TEST,
            baseUrl = CertificatePins.prodTestUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.productionSdkVersion,
            apiVersion = CertificatePins.productionApiVersion,
            connectTimeout = 15,
            readTimeout = 30,
            maxConnections = 100
        )

        /**
         * Dev, Staging and QA keep every default setting and use the default versions, differing
         * only in kind and base URL.
         */
        object Dev : Environment(
            kind = EnvironmentResolver.Environment.DEV,
            baseUrl = CertificatePins.devUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        object Staging : Environment(
            kind = EnvironmentResolver.Environment.STAGING,
            baseUrl = CertificatePins.stagingUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        object QA : Environment(
            kind = EnvironmentResolver.Environment.QA,
            baseUrl = CertificatePins.qaUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        // Local server without certificate pinning
        object Custom : Environment(
            kind = EnvironmentResolver.Environment.CUSTOM,
            baseUrl = "http://localhost:8080",
            certificatePinner = null,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )
    }

    companion object {
        /**
         * Looking up an id that is not in the map returns null; if two kinds shared an id, mapOf
         * would keep only the later entry.
         */
        val environments: Map<String, Environment> = mapOf(
            Environment.Production.kind.id to Environment.Production,
            Environment.ProdTest.kind.id to Environment.ProdTest,
            Environment.Dev.kind.id to Environment.Dev,
            Environment.Staging.kind.id to Environment.Staging,
            Environment.QA.kind.id to Environment.QA,
            Environment.Custom.kind.id to Environment.Custom
        )
    }
}
