package app.core

import okhttp3.CertificatePinner

/**
 * Holds the available API environments and their per-environment connection settings.
 */
class ApiEnvironments(val settings: EnvironmentResolver) {
    sealed class Environment(
        val kind: EnvironmentResolver.Environment2,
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
         * Shows the environment's label, not its lookup key.
         */
        override fun toString(): String = kind.label

        object Production : Environment(
            kind = EnvironmentResolver.Environment2.Production,
            baseUrl = CertificatePins.productionUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.productionSdkVersion,
            apiVersion = CertificatePins.productionApiVersion,
            connectTimeout = 15,
            readTimeout = 30,
            maxConnections = 100
        )

        /**
         * Shares Production's retry policy, timeouts, connection limit and versions, and differs
         * only in base URL and kind.
         */
        object ProdTest : Environment(
            kind = EnvironmentResolver.Environment2.ProdTest,
            baseUrl = CertificatePins.prodTestUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = Production.retryPolicy,
            sdkVersion = CertificatePins.productionSdkVersion,
            apiVersion = CertificatePins.productionApiVersion,
            connectTimeout = 15,
            readTimeout = 30,
            maxConnections = 100
        )

        object Dev : Environment(
            kind = EnvironmentResolver.Environment2.Dev,
            baseUrl = CertificatePins.devUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = RetryPolicy(0),
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        object Staging : Environment(
            kind = EnvironmentResolver.Environment2.Staging,
            baseUrl = CertificatePins.stagingUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = Dev.retryPolicy,
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        object QA : Environment(
            kind = EnvironmentResolver.Environment2.QA,
            baseUrl = CertificatePins.qaUrl,
            certificatePinner = CertificatePins.certificatePinner,
            retryPolicy = Dev.retryPolicy,
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )

        // Local server without certificate pinning
        object Custom : Environment(
            kind = EnvironmentResolver.Environment2.Custom,
            baseUrl = "http://localhost:8080",
            certificatePinner = null,
            retryPolicy = Staging.retryPolicy,
            sdkVersion = CertificatePins.defaultSdkVersion,
            apiVersion = CertificatePins.defaultApiVersion
        )
    }

    companion object {
        /**
         * Keyed by each kind's key; mapOf keeps the later entry if two kinds ever share a key, so
         * one environment would silently disappear.
         */
        val environments: Map<String, Environment> = mapOf(
            Environment.Production.kind.key to Environment.Production,
            Environment.ProdTest.kind.key to Environment.ProdTest,
            Environment.Dev.kind.key to Environment.Dev,
            Environment.Staging.kind.key to Environment.Staging,
            Environment.QA.kind.key to Environment.QA,
            Environment.Custom.kind.key to Environment.Custom
        )
    }
}
