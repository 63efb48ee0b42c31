/*
 * Creates a server-side service account for each AccountRequest pushed into the requests relay and
 * reports the outcome to that request's own callback. switchMapSingle keeps only the newest
 * request: a new request disposes the call still in flight, and that disposal sends Canceled to
 * the older request's callback. Disposing the controller likewise cancels any call in flight.
 * Requests are processed only after start.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.DfuResult;
import app.di.LockModel;
import app.di.UnexpectedErrorMapper6;

import co.evmeto.network.server.data.Account;
import co.evmeto.network.server.data.CreateServiceAccountRequest;
import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;

import java.util.UUID;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

public final class DeviceAccountManager extends DisposableController {
        public final AccountRecoveryApi service;
        /**
         * A PublishRelay keeps nothing, so requests accepted before start subscribes are dropped.
         */
        public final PublishRelay<AccountRequest> requests;

        public DeviceAccountManager(AccountRecoveryApi accountRecoveryApi) {
            this.service = accountRecoveryApi;
            this.requests = PublishRelay.create();
        }

        @Override
        public void start() {
            super.start();
            
            addDisposable(this.requests.switchMapSingle(request ->
                    // The model is always FRANKLIN. The alias is the only name part set.
                    service.applyTimeoutAndFallback(
                            service.gateway.createServiceAccount(new CreateServiceAccountRequest(request.accountId,
                                    new Account.PersonName(request.alias, null, null, null, null), LockModel.FRANKLIN))
                                    // Only exactly 200 is success; any other code becomes an HttpException error.
                                    .flatMap(response -> response.code() == 200
                                            ? Single.just(new DfuResult(response.body().getAccountUuid(), null, 2))
                                            : Single.<DfuResult>error(new HttpException(response))),
                            UnexpectedErrorMapper6.INSTANCE, "createServiceAccount")
                            .doOnDispose(() -> request.callback.invoke(ZalveRenResult.Canceled.INSTANCE))
                            .map(result -> new Pair<>(request, result)))
                    .subscribe(pair -> {
                        // Makes the same decision as ResultHandler's kind 0, except that no
                        // non-null check is made on the uuid.
                        DfuResult result = pair.getSecond();
                        // Success depends only on error being null; the message ends with the error's name.
                        pair.getFirst().callback.invoke(result.error == null
                                ? new ZalveRenResult.Succeeded<>(result.uuid)
                                : new ZalveRenResult.Failed(new ZalveRenException("Creating service account failed: " + result.error.name(), null)));
                    }));
        }

        /**
         * One request: the account id and alias sent to the server, plus the callback that
         * receives Succeeded with the new uuid, Failed or Canceled.
         */
        public static final class AccountRequest {
            public final UUID accountId;
            public final String alias;
            public final Function1<ZalveRenResult<UUID>, Unit> callback;

            public AccountRequest(UUID uuid, String str, Function1<? super ZalveRenResult<UUID>, Unit> function1) {
                this.accountId = uuid;
                this.alias = str;
                // Unchecked cast that drops the wildcard. Generics are erased, so no runtime check
                // takes place.
                this.callback = (Function1<ZalveRenResult<UUID>, Unit>) (Function1) function1;
            }
        }
    }
