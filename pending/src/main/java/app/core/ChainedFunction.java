/*
 * Packs many small Rx mapping steps into one Function class. The mode chosen at construction
 * selects a branch, and source holds whatever object that branch needs, cast to its expected type
 * on each call. Most branches either rebuild the input into a tuple or event, or start a network,
 * storage or state stream from the source. Mode and source must match, since a wrong pairing fails
 * with a ClassCastException inside apply. Any mode not listed, including 17 and above, falls to
 * the last branch.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.AdminQueueResponse;
import app.di.BleScanner;
import app.di.BoltStateEvent;
import app.di.DeviceProxy;
import app.di.DeviceRepository;
import app.di.ErrorResultFactory;
import app.di.ErrorResultFactory4Kt;
import app.di.OperateBoltResponse;
import app.di.PublicKeysErrorFactory;
import app.di.Record;
import app.di.TagData;

import app.inhome.UserService;

import app.ui2.LoadState;

import android.os.Looper;

import co.evmeto.network.server.data.CreateAccountRequest;
import co.evmeto.network.server.data.RemoveAdminQueueItemRequest;

import com.jakewharton.rxrelay3.PublishRelay;
import com.miroro.inhome.authentication.WalmartCredential;
import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel;
import com.miroro.inhome.settings.SettingsViewModel;
import com.miroro.inhomekit.cloud.ImplGroceryMediator;
import com.miroro.inhomekit.cloud.LockResponse;
import com.miroro.inhomekit.cloud.OptionalDataClass;
import com.miroro.inhomekit.crypto.InHomeSharedSecret;
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK;
import com.miroro.inhomekit.fennonix.Magnet;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;

import logging.Logger2;

import kotlin.Unit;

public final class ChainedFunction implements Function {
public final int mode;
public final Object source;

public ChainedFunction(Object source, int mode) {
    this.mode = mode;
    this.source = source;
}

@Override
public final Object apply(Object obj) throws Throwable {
    switch (this.mode) {
        case 0:
            // Ignores the input and always returns the stored stream, so a flatMap using it
            // switches to that fixed source.
            return (ObservableSource) this.source;
        case 1:
            Pair pair = (Pair) obj;
            AdminQueueResponse adminQueueResponse = (AdminQueueResponse) pair.getFirst();
            // Puts the stored tag data first, then the pair's two halves, giving (tag, response,
            // id).
            return new Triple((TagData) this.source, adminQueueResponse, (UUID) pair.getSecond());
        case 2:
            RecoveryKeyController recoveryKeyController = (RecoveryKeyController) this.source;
            Quadruple quadruple = (Quadruple) obj;
            RecoveryKeyController.RecoveryKeyRequest recoveryKeyRequest = (RecoveryKeyController.RecoveryKeyRequest) quadruple.first;
            String str = (String) quadruple.second;
            String str2 = (String) quadruple.third;
            CreateAccountRequest createAccountRequest = (CreateAccountRequest) quadruple.fourth;
            AccountRecoveryApi accountRecoveryApi = recoveryKeyController.accountApi;
            // Creates the account and maps the reply to a token, with the API's timeout and
            // fallback under the name createAccount. It then saves the credentials with the two
            // strings from the quadruple. The request's action runs if the subscription is
            // disposed, and the final map uses mode 3 of SwitchFunction.
            return accountRecoveryApi.applyTimeoutAndFallback(accountRecoveryApi.gateway.createAccount(createAccountRequest).flatMap(ResponseMapper.toAccountToken), ErrorResultFactory4Kt.getErrorResultFactory4(), "createAccount").flatMap(new SaveCredentialsFunction(recoveryKeyRequest, recoveryKeyController, str, str2)).doOnDispose(new ActionRunner2(recoveryKeyRequest, 4)).map(new SwitchFunction(recoveryKeyRequest, 3));
        case 3:
            // Takes only the first item of the stored stream; firstOrError fails if that stream
            // completes empty.
            return ((Observable) this.source).firstOrError().map(new DispatchFunction(obj, 5));
        case 4:
            return new Pair((ReconnectHandler.CommandRequest) this.source, (OperateBoltResponse) obj);
        case 5:
            DeviceProxy deviceProxy = (DeviceProxy) this.source;
            // A false input gives a stream that never emits or ends. A true input combines lock
            // state with the mapped state relay, drops repeats, filters, and maps each survivor to
            // a Single; switchMapSingle drops the previous Single when a new value arrives.
            return ((Boolean) obj).booleanValue() ? Observable.combineLatest(deviceProxy.isLocked().invoke(), deviceProxy.getStateRelay().map(RxMapper.HAS_INTERNET_FALLBACK), PairCombiner.PAIRING).distinctUntilChanged().filter(DeviceFilters.ONE_A).switchMapSingle(new FunctionDispatch(deviceProxy, 10)) : Observable.never();
        case 6:
            BoltStateEvent boltStateEvent = (BoltStateEvent) this.source;
            // Replaces only the first field with the incoming byte and keeps the event's other two
            // fields.
            return new BoltStateEvent((Byte) obj, boltStateEvent.operationEvent, boltStateEvent.source);
        case 7:
            // A key absent from the map gives null from get, which is passed to ofNullable.
            return OptionalValue.ofNullable(((Map) obj).get((String) this.source));
        case 8:
            Observable<Boolean> observable = ((DeviceRepository) this.source).getPreferences().isOnline();
            Looper looper = MainThreadGuard.mainLooper;
            // Mode 0 of the pairer returns the input flag, so the result is that flag, emitted
            // after the first preference value passes the filter. firstOrError fails if the stream
            // completes first.
            // The build's DeviceRepository refresh holds the same step inline (isOnline.filter { it }).
            return observable.filter(online -> online).firstOrError().map(new ScanSettingsPairer((Boolean) obj, 0));
        case 9:
            ConnectionPresenter connectionPresenter = (ConnectionPresenter) this.source;
            Unit unit = (Unit) obj;
            AccountRecoveryApi accountRecoveryApi2 = connectionPresenter.backend;
            // The Unit input is ignored; each event starts a fresh public-key fetch with the API's
            // timeout and fallback under the name getPublicKeys.
            return accountRecoveryApi2.applyTimeoutAndFallback(accountRecoveryApi2.gateway.getPublicKeys(), PublicKeysErrorFactory.INSTANCE, "getPublicKeys");
        case 10:
            PublishRelay publishRelay = (PublishRelay) this.source;
            Throwable th = (Throwable) obj;
            BleScanner.Companion companion = BleScanner.Companion;
            // The error is logged and the relay is pinged first, then an empty stream is returned,
            // which completes without emitting.
            Logger2.tag("BTScan").error(th);
            publishRelay.accept(Unit.INSTANCE);
            Observable observable2 = Observable.empty();
            return observable2;
        case 11:
            CachedRepository cachedRepository = (CachedRepository) this.source;
            byte[] data = (byte[]) obj;
            FileRenamer fileRenamer = cachedRepository.dataSource;
            File file = cachedRepository.file;
            Objects.requireNonNull(fileRenamer);
            // The write runs on the renamer's scheduler. A failed write is logged and the Completable
            // completes instead of failing.
            Completable completable = Completable.fromAction(() -> CachedRepository.writeAtomically(fileRenamer, file, data)).subscribeOn(fileRenamer.scheduler).onErrorComplete(error -> { Logger2.tag(cachedRepository.key).debug(error); return true; });
            return completable;
        case 12:
            DelayedRefreshController delayedRefreshController = (DelayedRefreshController) this.source;
            Record record = (Record) obj;
            String str3 = "[" + record.title + "] Uploading admin queue result..";
            Logger2.tag("AdminQueueResults").log(str3);
            RetryingRequest retryingRequest = delayedRefreshController.retryPolicy;
            // Maps the status position to a result code: 0 gives OK, 1 gives ERROR, 2 gives
            // UNKNOWN, and any other position throws NoWhenBranchMatchedException.
            int ordinal = record.status.ordinal();
            RemoveAdminQueueItemRequest.ResultCode resultCode;
            if (ordinal == 0) {
                resultCode = RemoveAdminQueueItemRequest.ResultCode.OK;
            } else if (ordinal == 1) {
                resultCode = RemoveAdminQueueItemRequest.ResultCode.ERROR;
            } else if (ordinal == 2) {
                resultCode = RemoveAdminQueueItemRequest.ResultCode.UNKNOWN;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            RemoveAdminQueueItemRequest removeAdminQueueItemRequest = new RemoveAdminQueueItemRequest(record.uuid, record.title, resultCode, record.payload);
            // The removal request goes through the retry policy's timeout and fallback under the
            // name removeAdminQueueItem, and the success consumer receives the record and the
            // controller.
            return retryingRequest.fetchWithTimeoutAndFallback(retryingRequest.api.removeAdminQueueItem(removeAdminQueueItemRequest).flatMap(ResponseMapper.toRemovedAdminAccount), ErrorResultFactory.INSTANCE, "removeAdminQueueItem").doOnSuccess(new ResultConsumer2(record, delayedRefreshController, 1));
        case 13:
            StagingLoginViewModel stagingLoginViewModel = (StagingLoginViewModel) this.source;
            WalmartCredential walmartCredential = (WalmartCredential) obj;
            // Loading is pushed before the profile request is built, so status observers see it
            // even if that request fails.
            stagingLoginViewModel.getLoadStatusSubject().onNext(LoadState.Loading.INSTANCE);
            UserService userService = stagingLoginViewModel.getAuthService();
            return userService.getUserProfile(walmartCredential);
        case 14:
            SettingsViewModel settingsViewModel = (SettingsViewModel) this.source;
            Throwable th2 = (Throwable) obj;
            Observer observer = settingsViewModel.getLoadStatusSubject();
            // The failure state is published with the error and false, then the same error is
            // rethrown so the stream still fails.
            observer.onNext(new LoadState.Failure(th2, false));
            throw th2;
        case 15:
            // This branch and the two after it pass the source and the input to static helpers on
            // the source's class.
            return ImplGroceryMediator.cacheFirstLock((ImplGroceryMediator) this.source, (LockResponse) obj);
        case 16:
            return ImplFennoNixSDK.mapToDeviceResult((ImplFennoNixSDK) this.source, (OptionalDataClass) obj);
        default:
            return Magnet.toSecurelyConnectedState((Magnet) this.source, (InHomeSharedSecret) obj);
    }
}
}
