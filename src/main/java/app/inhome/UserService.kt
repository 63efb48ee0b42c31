/*
 * Declares the user operations that callers use, in app types rather than HTTP types. Profile
 * lookups take credentials instead of raw ids, and suspend calls return Resource or ApiResult
 * instead of a Response. Several ids are nullable here where UserApi requires non-null ones.
 */
package app.inhome

import app.prefs.ApiResult
import com.miroro.inhome.authentication.Address
import com.miroro.inhome.authentication.GenerateCodeRequest
import com.miroro.inhome.authentication.PhoneValidationRequest
import com.miroro.inhome.authentication.ScheduleResponse
import com.miroro.inhome.authentication.WalmartCredential
import com.miroro.inhome.data.models.UserProfile
import data.state.Resource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface UserService {
    fun getUserProfile(walmartCredential: WalmartCredential): Observable<UserProfile>
    /**
     * The profile that the credential's membership gives; its homes tell a member from a
     * non-member.
     */
    fun checkMemberShip(walmartCredential: WalmartCredential): Observable<UserProfile>
    /**
     * userId is nullable here, but UserApi's getUserProfileBySpid needs a non-null one.
     */
    fun getUserProfileBySpid(userId: String?): Observable<UserProfile>
    suspend fun getUser(userId: String?): Resource<UserProfile>
    /**
     * Both the home id and the returned Completable may be null, so callers must check the result
     * before subscribing. UserApi's matching call takes a non-null homeId.
     */
    fun removeInstallation(userId: String, homeId: String?): Completable?
    fun getInstallation(userId: String, homeId: String?): Single<ScheduleResponse>?
    suspend fun updateAddress(userId: String, address: Address): ApiResult<Unit>
    fun generateCode(userId: String, generateVerificationCodeRequest: GenerateCodeRequest): Completable
    fun validatePhone(userId: String, phoneValidationRequest: PhoneValidationRequest): Completable

    fun logout(userId: String): Completable
    /**
     * Unlike getInstallation, both ids are non-null and the result is wrapped in ApiResult.
     */
    suspend fun fetchInstallation(userId: String, homeId: String): ApiResult<ScheduleResponse>
}
