package app.di

import app.core.AccessTokenInterceptor
import app.core.ClientAppIdInterceptor
import app.core.DisposeOnScopeClose
import app.core.HttpClientFactory
import app.core.KoinHolder
import app.core.PreferenceRelay
import app.core.UserAgentInterceptor
import http.HttpClient
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory2 : (Scope, ParametersHolder) -> HttpClient {

    /**
     * Builds the authed client from a copy of the unauthed client's builder, so the two share base
     * settings. The cache and the interceptors added below differ.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): HttpClient {
        val unauthedClient = KoinHolder.getApplication().koin
            .b(KoinHolder.unauthedScope.a)
            .b(HttpClient::class, HttpClientFactory.levelUnauthedHttpClient, null) as HttpClient

        val client = unauthedClient.c()

        client.l = scope.b(okhttp3.a::class, HttpClientFactory.authedHttpCache, null)
                as okhttp3.a

        val authInterceptor = AccessTokenInterceptor(
            scope.b(PreferenceRelay::class, HttpClientFactory.accessTokenPref, null) as PreferenceRelay
        )
        val interceptors = client.d
        // If there is no UserAgentInterceptor, indexOfLast gives -1 and the auth interceptor goes
        // to index 0.
        val userAgentIndex = interceptors.indexOfLast { it is UserAgentInterceptor }
        interceptors.add(userAgentIndex + 1, authInterceptor)

        val clientAppIdInterceptor = ClientAppIdInterceptor(
            KoinHolder.getApplication().koin
                .b(KoinHolder.unauthedScope.a)
                .b(Observable::class, HttpClientFactory.clientAppIdObservable, null) as Observable<*>
        )
        // Started before registration, so the closer below can stop it when the scope closes.
        clientAppIdInterceptor.start()

        val closer = DisposeOnScopeClose(scope, clientAppIdInterceptor)
        // Ties the interceptor's lifetime to this scope, so it is disposed on scope close.
        scope.d.add(closer)

        val updatedInterceptors = client.d
        // Finds the auth interceptor added above. The resulting order is user agent, then access
        // token, then client app id.
        val authIndex = updatedInterceptors.indexOfLast { it is AccessTokenInterceptor }
        updatedInterceptors.add(authIndex + 1, clientAppIdInterceptor)

        return HttpClient(client)
    }
}
