/*
 * Builds the authenticated OkHttpClient from the unauthenticated one, adding a cache and two
 * interceptors placed relative to the existing ones. The result runs the user-agent, access-token
 * and client-app-id interceptors in that order.
 */
package app.di

import app.core.AccessTokenInterceptor
import app.core.ClientAppIdInterceptor
import app.core.DisposeOnScopeClose
import app.core.HttpClientFactory
import app.core.KoinHolder
import app.core.OptionalValue
import app.core.PreferenceRelay
import app.core.UserAgentInterceptor
import okhttp3.Cache
import okhttp3.OkHttpClient
import io.reactivex.rxjava3.core.Observable
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientFactory2 : (Scope, ParametersHolder) -> OkHttpClient {

    override fun invoke(scope: Scope, params: ParametersHolder): OkHttpClient {
        val unauthedClient = KoinHolder.koin()
            .getScope(KoinHolder.unauthedScope.value)
            .get(OkHttpClient::class, HttpClientFactory.levelUnauthedHttpClient, null) as OkHttpClient

        // newBuilder copies the unauthenticated client's settings and interceptors, so the changes
        // below leave that client untouched.
        val client = unauthedClient.newBuilder()

        client.cache(scope.get(Cache::class, HttpClientFactory.authedHttpCache, null) as Cache)

        val authInterceptor = AccessTokenInterceptor(
            scope.get(PreferenceRelay::class, HttpClientFactory.accessTokenPref, null) as PreferenceRelay
        )
        val interceptors = client.interceptors()
        val userAgentIndex = interceptors.indexOfLast { it is UserAgentInterceptor }
        // If no UserAgentInterceptor is present, indexOfLast gives -1 and the token interceptor
        // goes first.
        interceptors.add(userAgentIndex + 1, authInterceptor)

        val clientAppIdInterceptor = ClientAppIdInterceptor(
            KoinHolder.koin()
                .getScope(KoinHolder.unauthedScope.value)
                .get(Observable::class, HttpClientFactory.clientAppIdObservable, null) as Observable<OptionalValue<String>>
        )
        clientAppIdInterceptor.start()

        val closer = DisposeOnScopeClose(scope, clientAppIdInterceptor)
        scope.registerCallback(closer)

        val updatedInterceptors = client.interceptors()
        val authIndex = updatedInterceptors.indexOfLast { it is AccessTokenInterceptor }
        // Searching again for the token interceptor puts the client-app-id interceptor directly
        // after it, e.g. [UA, Token] becomes [UA, Token, AppId].
        updatedInterceptors.add(authIndex + 1, clientAppIdInterceptor)

        return client.build()
    }
}
