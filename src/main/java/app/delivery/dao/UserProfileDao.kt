/*
 * Declares user profile storage exposed through suspend calls, Flow, LiveData and RxJava Maybe and
 * Completable types.
 */
package app.delivery.dao

import androidx.lifecycle.LiveData
import com.miroro.inhome.data.models.UserProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.flow.Flow

interface UserProfileDao : BaseDao<UserProfile> {

    suspend fun getProfile(): UserProfile?

    fun observeProfile(): Flow<UserProfile?>

    fun observeProfiles(): LiveData<List<UserProfile>>

    /**
     * Both the Maybe itself and its value can be absent.
     */
    fun findProfile(): Maybe<UserProfile>?

    suspend fun clearProfiles()

    fun clearAll()

    fun removeAllProfiles(): Completable
}
