/*
 * Implements DeliveryDataSource on top of a DeliveryApi proxy that Retrofit builds once, in the
 * constructor; that proxy is the only state the methods share. Each suspend method calls one
 * endpoint and turns the HTTP response into a Resource (Success, Empty or Failure) or a Result
 * (Success or Error). On an unsuccessful response, it logs an Error built from errorMessage and
 * returns a failure that wraps errorDetail instead. The observe methods pass the Rx Observable
 * through without mapping or logging.
 */
package com.miroro.inhome.delivery_service.api

import retrofit2.Retrofit
import com.miroro.inhome.data.models.AssociateInfo
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentService
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.OG_SERVICE
import inhome.delivery.DeliveryApi
import inhome.delivery.DeliveryDataSource
import extensions.errorDetail
import extensions.errorMessage
import io.reactivex.rxjava3.core.Observable
import logging.Logger
import data.state.Resource
import app.prefs.Result2 as Result

public class ImplDeliveryService(retrofit: Retrofit) : DeliveryDataSource {
    private val deliveryApi: DeliveryApi = retrofit.create(DeliveryApi::class.java)

    override suspend fun getAssociateInfo(deliveryId: String, version: Int): Resource<AssociateInfo> {
        val response = deliveryApi.getAssociateInfo(deliveryId, version)
        if (response.isSuccessful) {
            val body = response.body()
            // A successful response with a null body becomes Resource.Empty, not a failure, and
            // only the body's associate field reaches the caller.
            return if (body == null) Resource.Empty else Resource.Success(body.associate)
        } else {
            // The logged text comes from errorMessage, while the returned Failure carries
            // errorDetail, so logs and callers may see different messages.
            val throwable = Error(response.errorMessage())
            Logger.d(throwable)
            return Resource.Failure(Error(response.errorDetail()))
        }
    }

    override suspend fun getDeliveryHome(userId: String, orderId: String, houseHoldId: String): Resource<Delivery> {
        val response = deliveryApi.getDeliveryHome(userId, orderId, houseHoldId)
        if (response.isSuccessful) {
            val body = response.body()
            return if (body == null) Resource.Empty else Resource.Success(body)
        } else {
            val throwable = Error(response.errorMessage())
            Logger.d(throwable)
            return Resource.Failure(Error(response.errorDetail()))
        }
    }

    override fun observeDeliveryHome(userId: String, deliveryId: String, homeId: String): Observable<Delivery> {
        // The stream is returned unchanged: errors travel down the Observable to subscribers and
        // are neither logged nor wrapped here.
        return deliveryApi.observeDeliveryHome(userId, deliveryId, homeId)
    }

    override fun observeDeliveryByOrder(userId: String, orderId: String): Observable<Delivery> {
        return deliveryApi.observeDeliveryByOrder(userId, orderId)
    }

    override suspend fun getUpcomingDeliveries(userId: String): Result<List<Delivery>> {
        val response = deliveryApi.getPastDeliveries(userId, 0, 20)
        if (response.isSuccessful) {
            // In the Result-returning methods, a successful response whose body is null does not
            // return early; it falls through and becomes Result.Error, built from errorDetail.
            response.body()?.let { res ->
                return Result.Success(res.deliveries)
            }
        }
        val throwable = Error(response.errorMessage())
        Logger.d(throwable)
        return Result.Error(Error(response.errorDetail()))
    }

    override suspend fun getPastDeliveries(userId: String, page: Int, pageSize: Int): Result<PastDeliveryResponse> {
        // page and pageSize are passed through unchecked, and the whole PastDeliveryResponse, meta
        // included, is returned, not just its deliveries.
        val response = deliveryApi.getPastDeliveries(userId, page, pageSize)
        if (response.isSuccessful) {
            response.body()?.let { res ->
                return Result.Success(res)
            }
        }
        val throwable = Error(response.errorMessage())
        Logger.d(throwable)
        return Result.Error(Error(response.errorDetail()))
    }

    override suspend fun getDeliveries(userId: String): Resource<List<Delivery>> {
        val response = deliveryApi.getUpcomingDeliveries(userId)
        if (response.isSuccessful) {
            val body = response.body()
            return if (body == null) Resource.Empty else Resource.Success(body.deliveries)
        } else {
            val throwable = Error(response.errorMessage())
            Logger.d(throwable)
            return Resource.Failure(Error(response.errorDetail()))
        }
    }

    override suspend fun getWarnings(userId: String): Result<List<AppWarning>> {
        val response = deliveryApi.getWarnings(userId)
        if (response.isSuccessful) {
            response.body()?.let { res ->
                return Result.Success(res.warnings)
            }
        }
        val throwable = Error(response.errorMessage())
        Logger.d(throwable)
        return Result.Error(Error(response.errorDetail()))
    }

    override suspend fun getFulfillmentServices(
        userId: String,
        houseHoldId: String
    ): Resource<List<FulfillmentService>> {
        // The household id is sent as the homeId argument.
        val response = deliveryApi.getFulfillmentTypes(userId = userId, homeId = houseHoldId)
        if (response.isSuccessful) {
            // A null body and an empty services list both end as Resource.Empty.
            return response.body()?.let { res ->
                if (res.services.isEmpty()) Resource.Empty else {
                    // If a list already has any entry of type Delivery, it is returned as is. For
                    // example, two services, neither of type Delivery, give a three-entry list
                    // with OG_SERVICE at index 0.
                    val containsProchat = res.services
                        .any { service -> service.fulfillmentType == FulfillmentType.Delivery }
                    if (containsProchat) Resource.Success(res.services) else {
                        // No delivery-type service offered: put the OG service first.
                        val services = mutableListOf<FulfillmentService>()
                        services.add(OG_SERVICE)
                        services.addAll(res.services)
                        Resource.Success(services)
                    }
                }
            } ?: Resource.Empty
        }
        // This is reached only for unsuccessful responses, because the successful branch always
        // returns.
        val throwable = Error(response.errorMessage())
        Logger.d(throwable)
        return Resource.Failure(Error(response.errorDetail()))
    }
}
