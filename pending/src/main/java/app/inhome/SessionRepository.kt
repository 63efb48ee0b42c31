package app.inhome

import app.delivery.dao.DeliveryDao
import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhome.authentication.LoginLocalDataSource
import com.miroro.inhome.authentication.RemoteUserProfileDataSource
import com.miroro.inhome.authentication.UserProfileSessionManager

/**
 * loggedIn is private and starts false. PublishRelay replays nothing, so subscribers only see
 * login values emitted after they subscribe.
 */
internal class SessionRepository(
    private val loginLocalSource: LoginLocalDataSource,
    private val remoteProfileSource: RemoteUserProfileDataSource,
    private val sessionStore: SessionManager2,
    private val profileStore: DeliveryDao,
    private val sessionManager: UserProfileSessionManager,
) {
    private var loggedIn: Boolean = false
    val isLoggedInAUserRelay = PublishRelay.create<Boolean>()
}
