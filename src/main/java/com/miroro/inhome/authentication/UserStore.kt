/*
 * Gives access to the user profile through several paths: a Store backed by the Room DAO and a
 * network fetcher, coroutine lookups through the session manager, an RxJava stream over the
 * session repository, and a LiveData view of the stored row. Logout and address updates use the
 * same repository and service. The cache and fetcher are built lazily and then reused for every
 * call.
 */
package com.miroro.inhome.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.inhome.SessionPrefs
import app.inhome.SessionRepository
import app.inhome.UserService
import com.miroro.inhome.core.models.extensions.mapToOptional
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.store.Store
import app.delivery.dao.UserProfileDao
import event.DeliveryEvent
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.map
import app.prefs.ApiResult
import resource.DataStorage
import data.state.Fetcher
import data.state.Resource

class UserStore(
    private val authPrefManager: SessionPrefs,
    private val authService: UserService,
    val profileStore: UserProfileDao,
    val userRepository: SessionRepository,
    private val userProfileSessionManager: UserProfileSessionManager,
) : Store<Unit, UserProfile>() {


    /**
     * Built on first use by Store, so constructing UserStore itself touches neither DAO nor
     * service.
     */
    private val dataSource = lazy { UserDataStorage(profileStore) }
    private val fetcher = lazy { UserFetcher(authPrefManager, authService, userProfileSessionManager) }

    override fun getCache(): DataStorage<Unit, UserProfile> = dataSource.value

    override fun getFetcher(): Fetcher<Unit, UserProfile> = fetcher.value
    override suspend fun observe(key: Unit) = observe()

    /**
     * Defaults to refresh = true; the session manager decides what refreshing means.
     */
    suspend fun getUserProfile(refresh: Boolean = true): UserProfile =
        userProfileSessionManager.getUserProfile(refresh)

    /**
     * The profile from Room or, when none is stored, from the network; with neither, the forced
     * logout of getUserProfile runs and UserMissingException is thrown.
     */
    suspend fun observeProfile(): UserProfile =
        (getCurrent(Unit) as? Resource.Success)?.value ?: getUserProfile()

    fun observeProfile(forceRefresh: Boolean): Observable<DeliveryEvent<UserProfile>> {
        // A forced refresh or a logged-in session always reads the remote profile and merges it
        // once the stream completes.
        return if (forceRefresh || userRepository.loggedIn) {
            userRepository.remoteProfileSource
                .getUserProfile()
                .mapToOptional()
                .doOnComplete {
                    userRepository.mergeUserProfile()
                }
        } else {
            // Local-first path: the stored profile is tried before the network.
            val localProfile = userRepository.loginLocalSource.userDao.findProfile()!!
                .toObservable()
                .mapToOptional()

            val orDefault = userRepository.remoteProfileSource
                .getUserProfile()
                .mapToOptional()

            // concat subscribes to the remote source only if the local one completes without
            // emitting; first keeps a single value and falls back to DeliveryEvent(null) when both
            // complete empty.
            Observable.concat(localProfile, orDefault)
                .first(DeliveryEvent(null))
                .toObservable()
        }
    }

    fun observe(): LiveData<Resource<UserProfile>>{
        // A missing Room row maps to Empty rather than an error; asLiveData collects only while
        // the LiveData is observed.
        return (profileStore.observeProfile()
            .map {
                if (it != null) Resource.Success(it) else Resource.Empty
            }).asLiveData()
    }

    /**
     * Loads the profile only to take its id, then returns the service's result as it stands.
     */
    suspend fun saveDefaultAddress(model: Address): ApiResult<Unit> {
        val value = getUserProfile()
        val result = authService.updateAddress(
            userId = value.id,
            address = model
        )
        return result
    }

    fun logOut() : Completable {
        val source = userRepository.remoteProfileSource
        val cookie = source.credentialProvider.getUserId()

        val profile
                = if (cookie != null)
            // A failed remote logout is turned into completion, so local cleanup still runs.
            source.profileApi.logout(cookie)
                .onErrorResumeNext { Completable.complete() }
        else
            Completable.complete()

        // Profiles are deleted only after the remote step finishes, and session state is reset
        // only if that deletion completes.
        return profile.andThen(
            userRepository.loginLocalSource
                .userDao.removeAllProfiles()
                .doOnComplete {
                    userRepository.resetStateAfterLogOut()
                }
        )

    }
}
