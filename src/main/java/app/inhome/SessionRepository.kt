package app.inhome

import app.delivery.dao.DeliveryDao
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.authentication.LoginLocalDataSource
import com.miroro.inhome.authentication.RemoteUserProfileDataSource
import com.miroro.inhome.authentication.UserProfileSessionManager

/**
 * loggedIn starts false. PublishRelay replays nothing, so subscribers only see
 * login values emitted after they subscribe.
 */
class SessionRepository(
    val loginLocalSource: LoginLocalDataSource,
    val remoteProfileSource: RemoteUserProfileDataSource,
    val sessionStore: SessionManager,
    val profileStore: DeliveryDao,
    val sessionManager: UserProfileSessionManager,
) {
    var loggedIn: Boolean = false
    /** Set by the application when its last screen stops. */
    var backgrounded: Boolean = false
    val isLoggedInAUserRelay = PublishRelay.create<Boolean>()

    /** The remote profile has been read and stored: the user is signed in. */
    fun mergeUserProfile() {
        loggedIn = true
        isLoggedInAUserRelay.accept(true)
    }

    /** The local users are gone: the session and the signed-in user's deliveries go too. */
    fun resetStateAfterLogOut() {
        loggedIn = false
        sessionStore.clearSession()
        profileStore.clear()
        isLoggedInAUserRelay.accept(false)
    }
}
