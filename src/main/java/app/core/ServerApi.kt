/*
 * Declares the Retrofit HTTP interface for the account, device, keypad, telemetry and firmware
 * endpoints of the server. Every call returns a Single of a Retrofit Response, so an HTTP error
 * status arrives as a successful emission, and callers have to check the status and error body
 * themselves. Only transport failures and body conversion failures arrive as Single errors.
 * Several methods share one endpoint path and differ only in the request body they send.
 */
package app.core

import retrofit2.Response
import co.evmeto.network.server.data.AcceptOutOfNetworkInvitationRequest
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.AuthorizeCommandForKeypadRequest
import co.evmeto.network.server.data.DownloadFirmwareRequest
import co.evmeto.network.server.data.GetAccountUpgradeStatusRequest
import co.evmeto.network.server.data.GetDFUPackageForKeypadRequest
import co.evmeto.network.server.data.ReceiveSidewalkResultRequest
import co.evmeto.network.server.data.RemoveAdminQueueItemRequest
import co.evmeto.network.server.data.SendSidewalkCommandRequest
import co.evmeto.network.server.data.UnownDeviceRequest
import co.evmeto.network.server.data.UpdateBlobKeysRequest
import co.evmeto.network.server.data.UpdateBoltStateRequest
import co.evmeto.network.server.data.UpdateDeviceSettingsRequest
import co.evmeto.network.server.data.UpdateDeviceStatesRequest
import co.evmeto.network.server.data.UpdateDeviceStatesResponse
import co.evmeto.network.server.data.UpdateDeviceVersionRequest
import co.evmeto.network.server.data.UpdateKeypadFirmwareVersionRequest
import co.evmeto.network.server.data.UpdateLastOperationEventRequest
import co.evmeto.network.server.data.UpgradePartnerAccountRequest
import co.evmeto.network.server.data.UploadAdvertisementRequest
import co.evmeto.network.server.data.UploadTelemetryRequest
import co.evmeto.network.server.raw.RawAcceptOutOfNetworkInvitationResponse
import co.evmeto.network.server.raw.RawAuthorizeCommandForKeypadResponse
import co.evmeto.network.server.raw.RawGetAccountUpgradeStatusResponse
import co.evmeto.network.server.raw.RawReceiveSidewalkResultResponse
import co.evmeto.network.server.raw.RawRemoveAdminQueueItemResponse
import co.evmeto.network.server.raw.RawSendSidewalkCommandResponse
import co.evmeto.network.server.raw.RawUnownDeviceResponse
import co.evmeto.network.server.raw.RawUpdateBlobKeysResponse
import co.evmeto.network.server.raw.RawUpdateBoltStateResponse
import co.evmeto.network.server.raw.RawUpdateDeviceSettingsResponse
import co.evmeto.network.server.raw.RawUpdateDeviceVersionResponse
import co.evmeto.network.server.raw.RawUpdateKeypadFirmwareVersionResponse
import co.evmeto.network.server.raw.RawUpdateLastOperationEventResponse
import co.evmeto.network.server.raw.RawUpgradePartnerAccountResponse
import co.evmeto.network.server.raw.RawUploadAdvertisementResponse
import co.evmeto.network.server.raw.RawUploadTelemetryResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The implementation is generated by Retrofit from these annotations. Paths are relative, so the
 * base URL set on the Retrofit builder decides which server each call reaches.
 */
interface ServerApi {
  /**
   * The no-cache and no-store header keeps HTTP caches from answering or keeping this request, so
   * every call reaches the server for fresh account data.
   */
  @Headers("Cache-Control: no-cache, no-store")
  @GET("v2/account/get")
  fun getAccount(): Single<Response<Account>>

  /**
   * Shares its action path with updateBlobKeys and updateLastOperationEvent, so the server must
   * tell the three apart by the body.
   */
  @POST("v2/account/action")
  fun removeAdminQueueItem(
      @Body request: RemoveAdminQueueItemRequest
  ): Single<Response<RawRemoveAdminQueueItemResponse>>

  @POST("v1/partner/account/upgrade")
  fun upgradePartnerAccount(
      @Body request: UpgradePartnerAccountRequest
  ): Single<Response<RawUpgradePartnerAccountResponse>>

  /**
   * Sends to the same action path as removeAdminQueueItem. Only the body type differs.
   */
  @POST("v2/account/action")
  fun updateBlobKeys(
      @Body request: UpdateBlobKeysRequest
  ): Single<Response<RawUpdateBlobKeysResponse>>

  /**
   * Posting advertisement data needs only the request body, with no extra headers.
   */
  @POST("v2/device/advertising-data/add")
  fun uploadAdvertisement(
      @Body request: UploadAdvertisementRequest
  ): Single<Response<RawUploadAdvertisementResponse>>

  /**
   * Telemetry is posted as a single request body, and the raw response type carries the server's
   * reply.
   */
  @POST("v1/telemetry")
  fun uploadTelemetry(
      @Body request: UploadTelemetryRequest
  ): Single<Response<RawUploadTelemetryResponse>>

  /** Keypad Commands */
  @POST("v1/device/keypad/command/authorize")
  fun authorizeKeypadCommand(
      @Body request: AuthorizeCommandForKeypadRequest
  ): Single<Response<RawAuthorizeCommandForKeypadResponse>>

  /**
   * Reports the keypad firmware version to the server after a keypad update.
   */
  @POST("v1/device/keypad/firmware/current-info/update")
  fun updateKeypadFirmwareVersion(
      @Body request: UpdateKeypadFirmwareVersionRequest
  ): Single<Response<RawUpdateKeypadFirmwareVersionResponse>>

  /**
   * The request body tells the server which sidewalk result to deliver.
   */
  @POST("v2/device/sidewalk/receive")
  fun receiveSidewalkResult(
      @Body request: ReceiveSidewalkResultRequest
  ): Single<Response<RawReceiveSidewalkResultResponse>>

  /**
   * Shares the settings update path with updateDeviceSettings and updateDeviceVersion, so the body
   * type selects the kind of update.
   */
  @POST("v2/device/settings/update")
  fun updateBoltState(
      @Body request: UpdateBoltStateRequest
  ): Single<Response<RawUpdateBoltStateResponse>>

  /**
   * Same path as updateBoltState, with a broader settings request body.
   */
  @POST("v2/device/settings/update")
  fun updateDeviceSettings(
      @Body request: UpdateDeviceSettingsRequest
  ): Single<Response<RawUpdateDeviceSettingsResponse>>

  /**
   * Third user of the shared action path, carrying the last operation event in its body.
   */
  @POST("v2/account/action")
  fun updateLastOperationEvent(
      @Body request: UpdateLastOperationEventRequest
  ): Single<Response<RawUpdateLastOperationEventResponse>>

  /**
   * Sent as a POST with a body, even though it only reads a status.
   */
  @POST("v1/account/partner/upgrade/status")
  fun getAccountUpgradeStatus(
      @Body request: GetAccountUpgradeStatusRequest
  ): Single<Response<RawGetAccountUpgradeStatusResponse>>

  /**
   * Accepts an invitation using the data in the request body.
   */
  @POST("v1/device/invite/oon/accept")
  fun acceptOutOfNetworkInvitation(
      @Body request: AcceptOutOfNetworkInvitationRequest
  ): Single<Response<RawAcceptOutOfNetworkInvitationResponse>>

  /**
   * Detaches the device described in the request body from the account.
   */
  @POST("v2/device/unown")
  fun unownDevice(@Body request: UnownDeviceRequest): Single<Response<RawUnownDeviceResponse>>

  /**
   * Unlike its neighbours, this returns the nested Body type of UpdateDeviceStatesResponse instead
   * of a raw response class.
   */
  @POST("v2/device/states/update")
  fun updateDeviceStates(
      @Body request: UpdateDeviceStatesRequest
  ): Single<Response<UpdateDeviceStatesResponse.Body>>

  /** DFU */
  @POST("v1/device/firmware/get")
  fun downloadFirmware(
      @Body request: DownloadFirmwareRequest
  ): Single<Response<ResponseBody>>

  /**
   * Also posts to the settings update path, here carrying the device version.
   */
  @POST("v2/device/settings/update")
  fun updateDeviceVersion(
      @Body request: UpdateDeviceVersionRequest
  ): Single<Response<RawUpdateDeviceVersionResponse>>

  /**
   * Returns the package as a raw ResponseBody. Without Streaming, Retrofit reads the whole body
   * into memory before the Single emits.
   */
  @POST("v1/device/keypad/firmware/get")
  fun getKeypadDfuPackage(
      @Body request: GetDFUPackageForKeypadRequest
  ): Single<Response<ResponseBody>>

  /**
   * Pairs with receiveSidewalkResult, which collects the outcome of a command sent here.
   */
  @POST("v2/device/sidewalk/send")
  fun sendSidewalkCommand(
      @Body request: SendSidewalkCommandRequest
  ): Single<Response<RawSendSidewalkCommandResponse>>
}
