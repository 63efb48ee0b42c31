/*
 * Adapts one Rx mapping interface to many unrelated call sites: the constructor fixes a target
 * object and an integer selector, and each apply call casts its input to the type that selector
 * expects. Most branches either pair the target with the input, or call a service on the target
 * and return the resulting Observable or Single for the caller to chain. Several branches build
 * further FunctionDispatch-like mappers (DispatchFunction, ChainedFunction, SelectorMapper) with
 * their own selectors, so one stream stage can hand off to another. Each selector's casts must
 * match what the stream actually emits, or apply throws ClassCastException.
 */
package app.core

import analytics.AnalyticsEvent
import app.di.BoltStateEvent
import app.di.DeviceInfo
import app.di.DeviceProxy
import app.di.DeviceRetryLogger
import app.di.DeviceStreams
import app.di.ErrorDetails
import app.di.ErrorResultMapper4
import app.di.ErrorOnlyResponse3
import app.di.ErrorWrapper
import app.di.ResultBoolean
import app.di.toHexString
import co.evmeto.network.server.data.AcceptOutOfNetworkInvitationRequest
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.CreateAccountRequest
import co.evmeto.network.server.data.UpdateBoltStateRequest
import com.uber.rxcentralble.Irrelevant
import event.DeliveryEvent
import com.miroro.inhome.data.models.DeliveryPush
import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel
import com.miroro.inhome.home_screen.HomeActivity
import com.miroro.inhome.lock.LockViewModel
import com.miroro.inhome.lock.grocery_box.FennoNixController
import com.miroro.inhome.onboarding.HomebaseAuthViewModel
import com.miroro.inhome.settings.SettingsViewModel
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.DeviceOperationTask
import com.miroro.inhomekit.cloud.HMACResponse
import com.miroro.inhomekit.cloud.ImplGroceryMediator
import com.miroro.inhomekit.crypto.HMACKey
import com.miroro.inhomekit.fennonix.BoxState
import com.miroro.inhomekit.fennonix.DeviceResult
import com.miroro.inhomekit.fennonix.Magnet
import com.miroro.inhomekit.fennonix.commands.DirectFirmwareUploadTask
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask
import app.inhome.cells.DeliveryPairMapper
import app.home.delivery.HomeDeliveryCoordinator
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.security.interfaces.ECPrivateKey
import java.util.concurrent.TimeUnit
import java.security.KeyPairGenerator
import kotlin.NoWhenBranchMatchedException
import logging.Logger2
import mapping.toLockState
import org.bson.BasicBSONEncoder
import org.bson.BasicBSONObject
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPrivateKey
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey
import org.spongycastle.util.BigIntegers
import rxext.SingleTimeouts

/**
 * Shared Rx mapping function; [kind] selects which mapping is applied to the input,
 * [target] carries the object that mapping works on.
 */
class FunctionDispatch(val target: Any?, val kind: Int) : Function<Any, Any> {
    /**
     * Chooses the branch from kind alone; any value outside 0 to 28, including a negative one,
     * falls to the final else branch, so that branch also receives mis-set selectors.
     */
    override fun apply(input: Any): Any {
        when (kind) {
            0 -> {
                val obj = target as EnvironmentResolver
                val str = input as String
                // Looks up an adapter whose id equals the input string; when no adapter matches,
                // including an empty string, the DEFAULT adapter is returned instead of null.
                var tmp = EnvironmentResolver.adapters.firstOrNull { it.id == str }
                if (tmp == null) {
                    tmp = EnvironmentResolver.DEFAULT
                }
                return tmp
            }
            1 -> {
                // Pairs the callback with the boolean result so later stages see both together.
                val result = target as PairingController.ResultCallback
                val response = input as ResultBoolean
                return result to response
            }
            2 -> {
                val observer = target as ConnectionStateObserver
                val timestamp = input as Long
                Logger2.tag("Device").log("[" + observer.bleDevice.deviceName + "] Auto-disconnecting..")
                // Disconnect errors are turned into completion, so an auto-disconnect failure
                // never reaches the subscriber; ActionDispatcher(observer, 2) runs only when the
                // disconnect completes normally.
                val disconnect = observer.bleDevice.disconnect()
                return disconnect.doOnComplete(ActionDispatcher(observer, 2)).onErrorComplete()
            }
            3 -> {
                // The incoming event only acts as a trigger: whatever it is, the same target
                // Observable is returned.
                val completed = target as Observable<*>
                val event = input as Irrelevant
                return completed
            }
            4 -> {
                val controller = target as CombinedStateController
                val isActive = input as Boolean
                // When inactive, a never-emitting Observable is returned, so a surrounding
                // switchMap drops the previous inner stream and then stays silent.
                if (!isActive) {
                    val neverObservable = Observable.never<Unit>()
                    return neverObservable
                }
                val updatesObservable = controller.store.flagNObs
                val selectResponse = updatesObservable.map(ResultMapper4.selectBooleanResult)
                // Only true flags pass; switchMapSingle then starts DispatchFunction(controller,
                // 3) for each one and drops the previous Single if a newer true arrives before it
                // finishes.
                val filterActive = selectResponse.filter { it as Boolean }
                val flatStart = filterActive.switchMapSingle(DispatchFunction(controller, 3) as Function<Any, Single<Any>>)
                return flatStart
            }
            5 -> {
                val controller = target as RecoveryKeyController
                val request = input as RecoveryKeyController.RecoveryKeyRequest
                // Builds an account-creation request: the device id and the recovery key each pass
                // through the string, bytes and hash codecs, and each output goes to a different
                // field of the result.
                val stringCodec = controller.stringCodec
                val deviceId = request.deviceId
                val deviceIdString = stringCodec.encrypt(deviceId)
                val encodeDeviceId = request.deviceId
                val deviceBytes = controller.bytesCodec.encrypt(encodeDeviceId)
                val encodeDeviceIdRepeated = request.deviceId
                val deviceIdRepeated = controller.hashCodec.encrypt(encodeDeviceIdRepeated)
                val currentKey = request.recoveryKey.value
                val recoveryKeyString = controller.stringCodec.encrypt(currentKey)
                val recoveryKeyBytes = controller.bytesCodec.encrypt(currentKey)
                val recoveryKeyRepeated = controller.hashCodec.encrypt(currentKey)
                val keyGenerator = controller.keyDerivation
                // Exactly 32 random bytes from the key-derivation helper's generator become the
                // AES key that protects the private-key blob and is then wrapped for later
                // recovery.
                val randomBytes = ByteArray(32)
                val secureRandom = keyGenerator.random
                secureRandom.nextBytes(randomBytes)
                val aesKey = keyGenerator.createAesKey(randomBytes)
                val keyGeneratorWeak = controller.keyPairHolder
                val generateKeyPair = keyGeneratorWeak.keyPairGenerator.value as KeyPairGenerator
                val keyPair = generateKeyPair.generateKeyPair()
                val personalInfo = request.userId
                val profileData = request.firstName
                val accountName = Account.PersonName(profileData)
                val signature = keyPair.getPublic() as BCECPublicKey
                val qByte = signature.getQ()
                // The public point is encoded in compressed form (the true argument) and sent as
                // the account's public key.
                val publicKeyBytes = qByte.getEncoded(true)
                val blobWrapper = controller.blobWrapper
                val privateKeyBytes = keyPair.getPrivate() as BCECPrivateKey
                // The private scalar d is written as an unsigned big-endian array of exactly 32
                // bytes, zero-padded on the left when shorter.
                val encodedPrivateKey = BigIntegers.asUnsignedByteArray(32, privateKeyBytes.d)
                val privateKey = keyPair.getPrivate() as ECPrivateKey
                val accountBlob = BasicBSONObject()
                val keyList = ArrayList<Int>(encodedPrivateKey.size)
                for (byte in encodedPrivateKey) {
                    // Masking with 0xff stores each byte as 0 to 255 rather than a signed value;
                    // for example byte -1 becomes 255 and byte 127 stays 127.
                    val keyByte = (byte.toInt() and 0xff)
                    keyList.add(keyByte)
                }
                val keyListRelay = keyList.toIntArray()
                accountBlob.put("privateKey", keyListRelay)
                // The BSON document holding the private-key ints is encoded, then encrypted with
                // the fresh AES key; the cipher result supplies both the ciphertext and its IV.
                val blobEncode = BasicBSONEncoder().encode(accountBlob)
                val blobBundle = blobWrapper.cipherHolder.encrypt(blobEncode, aesKey)
                val blobBytes = blobBundle.data
                val blobIv = blobBundle.iv
                val serializeAccount = blobWrapper.signer
                // The signer is shared, so initialising and signing must not interleave.
                val blobSignature = synchronized(serializeAccount) {
                    val signer = serializeAccount.signature
                    signer.initSign(privateKey, serializeAccount.random)
                    signer.update(blobBytes)
                    signer.sign()
                }
                // The signature covers only the encrypted bytes, not the IV, and is made with the
                // new account private key.
                val serializer = Account.EncryptedBlob(blobBytes, blobIv, blobSignature)
                // The AES key is wrapped once per secret, using the device bytes and the
                // recovery-key bytes, so either secret can later recover the same blob.
                val keys = controller.blobWrapper.wrapKeys(deviceBytes, recoveryKeyBytes, aesKey)
                // The size is only an initial capacity; a non-Collection Iterable falls back to 10
                // and the list still grows as needed.
                val keyRelays = if (keys is Collection<*>) keys.size else 10
                val mappedKeys = ArrayList<Account.EncryptedBlobKey>(keyRelays)
                val keysIter = keys.iterator()
                while (keysIter.hasNext()) {
                    val key = keysIter.next()
                    val secureBundle = key
                    val encryptionMode = secureBundle.encryptionMode
                    // Maps by ordinal: 0 is password, 1 is recovery key, 2 is unknown; any higher
                    // ordinal throws, so a new encryption mode needs a branch here.
                    val encryptedKeyType = when (encryptionMode.ordinal) {
                        0 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.ENCRYPTED_WITH_PASSWORD
                        1 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.ENCRYPTED_WITH_RECOVERY_KEY
                        2 -> Account.EncryptedBlobKey.EncryptedBlobKeyKind.UNKNOWN
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val signature1 = key.ciphertext
                    // Both the wrapped key and its salt are sent as hex strings.
                    val keyCiphertext = signature1.toHexString()
                    val keySignature1 = key.salt
                    val keySalt = keySignature1.toHexString()
                    val keyBlob = Account.EncryptedBlobKey(encryptedKeyType, keyCiphertext, keySalt)
                    mappedKeys.add(keyBlob)
                }
                val useFranklin = CreateAccountRequest.CreatedBy.FRANKLIN_IN_HOME
                val useRequest = CreateAccountRequest(personalInfo, accountName, deviceIdRepeated, recoveryKeyRepeated, publicKeyBytes, serializer, mappedKeys, useFranklin)
                // Returns the original request with the codec-processed device id and recovery key
                // strings and the built request, so later stages keep access to all four.
                return Quadruple(request, deviceIdString, recoveryKeyString, useRequest)
            }
            6 -> {
                // Pairs the target with the input without inspecting either.
                val subscriber = target
                val response = input
                return subscriber to response
            }
            7 -> {
                val controller = target as BoltStateController
                val request = input as Pair<*, *>
                val boltState = request.first as BoltStateEvent
                val device = request.second as DeviceInfo
                // No upload is needed when the event's bolt state is the very same object as the
                // device's current state, or the state is in ALLOWED_STATES, or the event source
                // is in ALLOWED_OPERATIONS; each of these yields OptionalValue.EMPTY.
                val eventState = boltState.operationEvent.boltState
                return if (eventState === device.state || eventState in BoltStateController.ALLOWED_STATES || boltState.source in BoltStateController.ALLOWED_OPERATIONS) OptionalValue.EMPTY else {
                    Logger2.tag("DeviceProxy").log("[" + controller.boltId + "] Will upload " + boltState)
                    // The event timestamp must be non-null here, or the !! throws inside the
                    // stream.
                    val optLockState = OptionalValue(UpdateBoltStateRequest(device.deviceUuid, boltState.operationEvent.timestamp!!, boltState.operationEvent.boltState.toLockState()))
                    optLockState
                }
            }
            8 -> {
                val presenter = target as InvitationListPresenter
                val response = input as OptionalValue<*>
                // Publishes the incoming list only when it is present and the presenter holds no
                // list yet; the current invitations value must itself be non-null, or the !!
                // throws.
                return if (response.present && !presenter.invitations.value!!.present) {
                    val publishedSub = response.value!!
                    presenter.publishVisible(publishedSub as List<DeviceEntry>)
                    // Skips the first item the invitations stream then emits, and otherwise
                    // returns that stream unchanged.
                    val skipped = presenter.invitations.skip(1)
                    skipped
                } else {
                    val list = presenter.invitations
                    list
                }
            }
            9 -> {
                val requests = target as BleRequests
                val request = input as ByteArray
                // Looks up the session for the raw request bytes through the BLE request helper.
                val session = requests.fetchSession(request)
                return session
            }
            10 -> {
                val proxy = target as DeviceProxy
                val request = input as Pair<*, *>
                val connected = request.second as Boolean
                val dev = proxy.device
                // A connected device asks for history with no sequence id; otherwise the sequence
                // id of the first event in the last cached state is used, which stays null when
                // there is no state or no events.
                var lastId: Int? = null
                if (!connected) {
                    val last = proxy.stateRelay.getValue()!!.value
                    lastId = last?.events?.firstOrNull()?.sequenceId
                }
                // Each attempt is bounded by a two-second timeout on the proxy's scheduler, and
                // retries are logged through DeviceRetryLogger.
                // An error answer fails the attempt, so it is retried as a failed read is.
                return SingleTimeouts.timeout(with(DeviceStreams) { dev.getOperationHistory(10, lastId) }
                    .flatMap { if (it.errorType == null) Single.just(it) else Single.error(Error("getOperationHistory: ${it.errorType}")) },
                    2, TimeUnit.SECONDS, proxy.scheduler, DeviceRetryLogger(proxy)::invoke as (Int, Int, Throwable) -> Int?)
            }
            11 -> {
                val key = target as String
                val profiles = input as Map<String, *>
                // True only when the key is one of the map's keys; the value stored under it, even
                // null, does not matter.
                return key in profiles
            }
            12 -> {
                val presenter = target as RequestQueuePresenter
                val request = input as RequestQueuePresenter.RequestEntry
                val connector = presenter.connector
                val requestId = request.requestId
                val acceptRequest = AcceptOutOfNetworkInvitationRequest(requestId)
                // Accepts the invitation, maps the reply to an error-only response, and runs it
                // through the connector's timeout and fallback handling with ErrorResultMapper4.
                val acceptOutOfNetwork = connector.api.acceptOutOfNetworkInvitation(acceptRequest)
                val flatAccept = acceptOutOfNetwork.flatMap { ResponseMapper.toErrorOnlyResponse.apply(it) as SingleSource<ErrorOnlyResponse3> }
                val acceptObservable = connector.fetchWithTimeoutAndFallback(flatAccept, ErrorResultMapper4, "acceptOutOfNetworkInvitation")
                // ActionHandler2(request, 4) runs if the subscriber disposes before completion;
                // once accepted, profiles are fetched by SelectorMapper(presenter, 13) and the
                // outcome is mapped by DispatchFunction2(request, 11).
                val accept = acceptObservable.doOnDispose(ActionHandler2(request, 4))
                val fetchProfiles = accept.flatMap { SelectorMapper(presenter, 13).apply(it) as SingleSource<Any> }
                return fetchProfiles.map(DispatchFunction2(request, 11))
            }
            13 -> {
                val request = target as List<*>
                val barcodes = input as ErrorWrapper
                // Pairs the list with the error wrapper for the next stage.
                return request to barcodes
            }
            14 -> {
                val store = target as CachedRepository<Any?>
                val request = input as Function0<*>
                val thread = store.keyStore
                val encoder = store.serializer
                // The supplied value is kept in the store's relay before it is encoded.
                val predicate = { value: Any? -> store.stateRelay.accept(OptionalValue(value)) }
                // The work starts only on subscription and runs on the key store's scheduler;
                // PayloadEmitter gets the value supplier, the relay callback and the encoder.
                return Single.create(PayloadEmitter(request, predicate, thread, encoder)).subscribeOn(thread.scheduler)
            }
            15 -> {
                val controller = target as ResultRelayController.PendingRequest
                val details = input as ErrorDetails
                // Pairs the pending request with its error details.
                return controller to details
            }
            16 -> {
                val controller = target as DelayedRefreshController
                val profiles = input as Map<*, *>
                val values = profiles.values
                // Values are sorted with ItemFieldComparator, and concatMapSingle then handles
                // them one at a time in that order, each through ChainedFunction(controller, 12);
                // an empty map completes without items.
                val filter = values.sortedWith(ItemFieldComparator())
                val flow = Observable.fromIterable(filter as List<Any>)
                val objectMapped = flow.concatMapSingle { ChainedFunction(controller, 12).apply(it) as SingleSource<Any> }
                return objectMapped
            }
            17 -> {
                val controller = target as DeviceSetupController
                val response = input as List<*>
                val source = Observable.fromIterable(response as List<Any>)
                // Runs DispatchFunction(controller, 14) for each element in order, one after
                // another, and collects the results into a single list in input order; an empty
                // input yields an empty list.
                val requestIds = source.concatMapSingle { DispatchFunction(controller, 14).apply(it) as SingleSource<Any> }
                val builder = requestIds.toList()
                return builder
            }
            18 -> {
                val viewModel = target as DeliveryDetailsViewModel
                val data = input as Pair<String, UserProfile>
                val deliveryId = data.first
                val user = data.second
                val deliveryService = viewModel.deliveryService
                val userId = user.id
                val selectedHomeId = user.selectedHomeId
                // Observes the delivery for the user's id and currently selected home.
                val deliveryHome = deliveryService.observeDeliveryHome(userId, deliveryId, selectedHomeId)
                return deliveryHome
            }
            19 -> {
                val activity = target as HomeActivity
                val push = input as DeliveryPush
                val viewModel = activity.viewModel
                val homeController = viewModel as HomeDeliveryCoordinator
                // The push must carry a delivery id, or the !! throws; fetched deliveries are then
                // paired with the push through DeliveryPairMapper.
                val deliveryId = push.deliveryId!!
                val fetch = homeController.fetchDeliveries(deliveryId)
                val mapped = fetch.map(DeliveryPairMapper(push, 1))
                return mapped
            }
            20 -> {
                val viewModel = target as LockViewModel
                val profile = input as UserProfile
                val authService = viewModel.authService
                val accountId = profile.id
                val selectedHomeId = profile.selectedHomeId
                // The service must return a non-null installation source, or the !! throws.
                val authorize = authService.getInstallation(accountId, selectedHomeId)!!
                return authorize
            }
            21 -> {
                val controller = target as FennoNixController
                val profile = input as UserProfile
                val lockService = controller.lockService
                val userId = profile.id
                val selectedHomeId = profile.selectedHomeId
                // Loads every lock for the user in the selected home.
                val allLocks = lockService.getAllLocks(userId, selectedHomeId)
                return allLocks
            }
            22 -> {
                val result = target as DeviceResult.SetUp
                val boxState = input as BoxState
                val deviceId = result.bleID
                // Keys the box state by the set-up result's BLE id.
                return deviceId to boxState
            }
            23 -> {
                val viewModel = target as HomebaseAuthViewModel
                val user = input as UserProfile
                val onBoardingService = viewModel.onBoardingService
                val userId = user.id
                val homebase = Partner.Homebase
                // Asks the onboarding service for the partner URL for this user.
                val partner = onBoardingService.getPartnerUrl(userId, homebase)
                return partner
            }
            24 -> {
                val model = target as SettingsViewModel
                val data = input as Pair<DeliveryQuestion, OnBoardingAnswer>
                val tracker = model.analyticsTracker
                // The analytics event is sent when apply runs, before anything subscribes to the
                // returned stream, and is sent even if the update later fails.
                tracker.track(AnalyticsEvent.ActionEvent.DeliveryMethodStartActionEvent())
                val question = data.first
                val answer = data.second
                val userStore = model.userStore
                val userProfile = userStore.observeProfile(false)
                val profileScheduler = userProfile.subscribeOn(Schedulers.io())
                // Profile events with a null value are dropped, so the answer update waits until a
                // profile is actually loaded.
                val presence = profileScheduler.filter { (it as DeliveryEvent<*>).value != null }
                val data1 = presence.map(ResultMapper3.unwrap)
                val updateOption = data1.flatMap(AnswerMapper(question, answer, model, 1) as Function<Any, Observable<Any>>)
                // Errors from the update are first turned into a value by ChainedFunction(model,
                // 14); onErrorResumeNext then ends the stream empty only if that fallback itself
                // fails.
                val errorMapped = updateOption.onErrorReturn(ChainedFunction(model, 14))
                val errorResumed = errorMapped.onErrorResumeNext(RxMapper.EMPTY_OBSERVABLE as Function<Throwable, Observable<Any>>)
                return errorResumed
            }
            25 -> {
                val hmacKey = input as HMACKey
                // Hands the challenge step and the received HMAC key to the pairing task.
                return DeviceOperationTask.pairWithKey(target as DeviceOperationTask.Step.SolveChallenge, hmacKey)
            }
            26 -> {
                val state = input as HMACResponse
                // Passes the HMAC response to the mediator, which stores and decodes it.
                return ImplGroceryMediator.storeAndDecodeHmac(target as ImplGroceryMediator, state)
            }
            27 -> {
                val key = input as Pair<BCECPrivateKey, BCECPublicKey>
                // Builds a tunnel on the driver from the private and public key pair.
                return Magnet.createTunnelFromKeyPair(target as BleDriver, key)
            }
            28 -> {
                val infos = input as com.miroro.inhomekit.ConnectionState
                // Starts the firmware upload for the given connection state.
                return DirectFirmwareUploadTask.initiateUpload(target as DirectFirmwareUploadTask.Command.InitiateUploadProcess, infos)
            }
            else -> {
                val state = input as Boolean
                // Passes the boolean flag to the provisioning step that extracts the customer
                // private key.
                return ProvisioningTask.extractCustomerPrivateKey(target as ProvisioningTask.Step.UploadCustomerAndCloudCertificate, state)
            }
        }
    }
}
