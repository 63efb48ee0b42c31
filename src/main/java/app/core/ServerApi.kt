package app.core

import retrofit2.Response as s_2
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
import okhttp3.ResponseBody as z_2
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Retrofit interface; paths have no leading slash, so they resolve against the base URL, and each
 * call sends one request per subscription to its Single.
 */
interface ServerApi {
  /**
   * Keeps the account response out of HTTP caches, so every call reaches the server.
   */
  @Headers("Cache-Control: no-cache, no-store")
  @GET("v2/account/get")
  fun getAccount(): Single<s_2<Account>>

  /**
   * Several calls share this path and are told apart only by the request body type.
   */
  @POST("v2/account/action")
  fun removeAdminQueueItem(
      @Body request: RemoveAdminQueueItemRequest
  ): Single<s_2<RawRemoveAdminQueueItemResponse>>

  @POST("v1/partner/account/upgrade")
  fun upgradePartnerAccount(
      @Body request: UpgradePartnerAccountRequest
  ): Single<s_2<RawUpgradePartnerAccountResponse>>

  /**
   * Same endpoint as removeAdminQueueItem and updateLastOperationEvent; the body decides the
   * action.
   */
  @POST("v2/account/action")
  fun updateBlobKeys(
      @Body request: UpdateBlobKeysRequest
  ): Single<s_2<RawUpdateBlobKeysResponse>>

  @POST("v2/device/advertising-data/add")
  fun uploadAdvertisement(
      @Body request: UploadAdvertisementRequest
  ): Single<s_2<RawUploadAdvertisementResponse>>

  @POST("v1/telemetry")
  fun uploadTelemetry(
      @Body request: UploadTelemetryRequest
  ): Single<s_2<RawUploadTelemetryResponse>>

  /** Keypad Commands */
  @POST("v1/device/keypad/command/authorize")
  fun authorizeKeypadCommand(
      @Body request: AuthorizeCommandForKeypadRequest
  ): Single<s_2<RawAuthorizeCommandForKeypadResponse>>

  @POST("v1/device/keypad/firmware/current-info/update")
  fun updateKeypadFirmwareVersion(
      @Body request: UpdateKeypadFirmwareVersionRequest
  ): Single<s_2<RawUpdateKeypadFirmwareVersionResponse>>

  @POST("v2/device/sidewalk/receive")
  fun receiveSidewalkResult(
      @Body request: ReceiveSidewalkResultRequest
  ): Single<s_2<RawReceiveSidewalkResultResponse>>

  /**
   * Bolt state, device settings and device version all post to this one path with different
   * bodies.
   */
  @POST("v2/device/settings/update")
  fun updateBoltState(
      @Body request: UpdateBoltStateRequest
  ): Single<s_2<RawUpdateBoltStateResponse>>

  @POST("v2/device/settings/update")
  fun updateDeviceSettings(
      @Body request: UpdateDeviceSettingsRequest
  ): Single<s_2<RawUpdateDeviceSettingsResponse>>

  @POST("v2/account/action")
  fun updateLastOperationEvent(
      @Body request: UpdateLastOperationEventRequest
  ): Single<s_2<RawUpdateLastOperationEventResponse>>

  /**
   * A status lookup sent as POST because it needs a request body.
   */
  @POST("v1/account/partner/upgrade/status")
  fun getAccountUpgradeStatus(
      @Body request: GetAccountUpgradeStatusRequest
  ): Single<s_2<RawGetAccountUpgradeStatusResponse>>

  @POST("v1/device/invite/oon/accept")
  fun acceptOutOfNetworkInvitation(
      @Body request: AcceptOutOfNetworkInvitationRequest
  ): Single<s_2<RawAcceptOutOfNetworkInvitationResponse>>

  @POST("v2/device/unown")
  fun unownDevice(@Body request: UnownDeviceRequest): Single<s_2<RawUnownDeviceResponse>>

  /**
   * Unlike the other calls, this returns the body type directly instead of a raw response.
   */
  @POST("v2/device/states/update")
  fun updateDeviceStates(
      @Body request: UpdateDeviceStatesRequest
  ): Single<s_2<UpdateDeviceStatesResponse.Body>>

  /** DFU */
  @POST("v1/device/firmware/get")
  fun downloadFirmware(
      @Body request: DownloadFirmwareRequest
  ): Single<s_2<z_2>>

  @POST("v2/device/settings/update")
  fun updateDeviceVersion(
      @Body request: UpdateDeviceVersionRequest
  ): Single<s_2<RawUpdateDeviceVersionResponse>>

  /**
   * Returns the same package type as downloadFirmware, so both can be handled by the same code.
   */
  @POST("v1/device/keypad/firmware/get")
  fun getKeypadDfuPackage(
      @Body request: GetDFUPackageForKeypadRequest
  ): Single<s_2<z_2>>

  /**
   * Paired with receiveSidewalkResult, which posts the outcome back under
   * v2/device/sidewalk/receive.
   */
  @POST("v2/device/sidewalk/send")
  fun sendSidewalkCommand(
      @Body request: SendSidewalkCommandRequest
  ): Single<s_2<RawSendSidewalkCommandResponse>>
}
