package app.core

import android.app.Application
import android.os.SystemClock
import app.di.AccountSession
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.SerialDisposable
import logging.Logger
import org.koin.core.scope.Scope

/**
 * The SDK's Koin delegate (ZalveRen's koinDelegate): the scopes' lifecycle. The root scope is
 * registered once the modules are loaded; onCreate opens the unauthed scope, and the authed scope
 * follows the session: opened while a user is signed in, closed when the user signs out. A change
 * of environment signs out and opens a new unauthed scope.
 */
open class ModuleDefinition(val application: Application, val userAgentProduct: String) {
    val disposables = CompositeDisposable()

    /** The session's subscription of the current unauthed scope. */
    val disposable = SerialDisposable()
    var rootScope: Scope? = null
    var unauthedScope: Scope? = null

    /** The authed scope, while a user is signed in. */
    var scope: Scope? = null

    open fun onScopeCreated(scope: Scope) {}

    fun registerRootScope(scope: Scope) {
        rootScope = scope
        onScopeCreated(scope)
    }

    fun onCreate() {
        Logger.tag("KoinAppDelegate").info("--> UNAUTHED_SCOPE creating..")
        val startTimeMs = SystemClock.elapsedRealtime()
        val qualifier = KoinHolder.unauthedScope
        val koinScope = KoinHolder.koin().createScope(qualifier.value, qualifier)
        onScopeCreated(koinScope)
        unauthedScope = koinScope
        Logger.tag("KoinAppDelegate").info("... UNAUTHED_SCOPE created in ${SystemClock.elapsedRealtime() - startTimeMs} msec")
        val session = koinScope.get<AccountSession>()
        // The session runs as long as its scope.
        ScopeDisposer.bindDisposable(koinScope, session)
        disposable.set(
            session.sessionObservable
                .map { it == AccountSession.SessionState.SignedIn(true) }
                .distinctUntilChanged()
                .subscribe { signedIn ->
                    // True creates the authed scope; false closes it.
                    if (signedIn) {
                        Logger.tag("KoinAppDelegate").info("--> AUTHED_SCOPE creating..")
                        val start = SystemClock.elapsedRealtime()
                        check(scope == null)
                        val authed = KoinHolder.authedScope
                        val authedScope = KoinHolder.koin().createScope(authed.value, authed)
                        // The delegate is told about the new scope before it is stored.
                        onScopeCreated(authedScope)
                        scope = authedScope
                        Logger.tag("KoinAppDelegate").info("... AUTHED_SCOPE created in ${SystemClock.elapsedRealtime() - start} msec")
                    } else {
                        closeScope()
                    }
                }
        )
    }

    fun closeScope() {
        val authedScope = scope ?: return
        Logger.tag("KoinAppDelegate").info("<-- AUTHED_SCOPE closing.")
        scope = null
        authedScope.close()
    }

    fun onEnvironmentChanged(environment: EnvironmentResolver.Environment) {
        // Sign-out runs through the unauthed scope, so it must happen before that scope is closed.
        unauthedScope?.get<AccountSession>()?.signOut()
        closeScope()
        disposable.set(Disposable.empty())
        unauthedScope?.let {
            Logger.tag("KoinAppDelegate").info("<-- UNAUTHED_SCOPE closing.")
            it.close()
        }
        unauthedScope = null
        onCreate()
    }
}
