/*
 * Implements UserService by handing each call to one Retrofit-generated UserApi. Reactive calls
 * return the API's Observable, Single or Completable unchanged, while suspend calls read the raw
 * Response and turn it into a Resource or ApiResult, either through toApiResult or through their
 * own checks. Nullable user and home ids are sent as empty strings.
 */
package com.miroro.inhome.authentication

import app.inhome.UserApi
import app.inhome.UserService
import app.prefs.ApiResult
import com.miroro.inhome.data.models.UserProfile
import data.state.Resource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * UserService over the user API that the app's Retrofit client reaches.
 */
class ImplAuthService(retrofit: Retrofit) : UserService {

    /**
     * Created once from the Retrofit passed to the constructor and shared by every method.
     */
    private val api: UserApi = retrofit.create(UserApi::class.java)

    /**
     * Sends the credential's cid and then its spid to the API's getUserProfileBySpid.
     */
    override fun getUserProfile(walmartCredential: WalmartCredential): Observable<UserProfile> =
        api.getUserProfileBySpid(walmartCredential.cid, walmartCredential.spid)

    /**
     * Makes no request of its own and only returns the getUserProfile call for the same
     * credential.
     */
    override fun checkMemberShip(walmartCredential: WalmartCredential): Observable<UserProfile> =
        getUserProfile(walmartCredential)

    override fun getUserProfileBySpid(userId: String?): Observable<UserProfile> =
        api.getUserProfile(userId.orEmpty())

    /**
     * A 2xx with a body gives Success, a 404 gives Empty, and anything else is Failure. A 204 with
     * no body is neither a body-bearing success nor a 404, so it ends as Failure.
     */
    override suspend fun getUser(userId: String?): Resource<UserProfile> {
        val response = api.getUser(userId.orEmpty())
        val body = response.body()
        return when {
            response.isSuccessful && body != null -> Resource.Success(body)
            response.code() == 404 -> Resource.Empty
            else -> Resource.Failure(HttpException(response))
        }
    }

    override fun removeInstallation(userId: String, homeId: String?): Completable =
        api.removeInstallation(userId, homeId.orEmpty())

    override fun getInstallation(userId: String, homeId: String?): Single<ScheduleResponse> =
        api.getInstallation(userId, homeId.orEmpty())

    override suspend fun updateAddress(userId: String, address: Address): ApiResult<Unit> =
        api.updateAddress(userId, CustomerAddress(address)).toApiResult()

    override fun generateCode(userId: String, generateVerificationCodeRequest: GenerateCodeRequest): Completable =
        api.generateCode(userId, generateVerificationCodeRequest)

    override fun validatePhone(userId: String, phoneValidationRequest: PhoneValidationRequest): Completable =
        api.validatePhone(userId, phoneValidationRequest)

    override fun logout(userId: String): Completable = api.logout(userId)

    /**
     * A 2xx without a body is an error here because a ScheduleResponse is required; left to
     * toApiResult it would become Success(Unit).
     */
    override suspend fun fetchInstallation(userId: String, homeId: String): ApiResult<ScheduleResponse> {
        val response = api.fetchInstallation(userId, homeId)
        if (response.isSuccessful && response.body() == null) return ApiResult.Error(HttpException(response))
        return response.toApiResult()
    }

    /**
     * A non-2xx gives Error and a body gives Success. An empty 2xx gives Success(Unit), a cast
     * that holds only when T is Unit, as in updateAddress.
     */
    private fun <T> Response<T>.toApiResult(): ApiResult<T> {
        val body = body()
        @Suppress("UNCHECKED_CAST")
        return when {
            !isSuccessful -> ApiResult.Error(HttpException(this))
            body != null -> ApiResult.Success(body)
            else -> ApiResult.Success(Unit as T)
        }
    }
}
