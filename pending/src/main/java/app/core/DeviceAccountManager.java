package app.core;

import app.di.AccountRecoveryApi;

import co.evmeto.sdk.ZalveRenResult;

import cn.Function1;

import com.jakewharton.rxrelay3.PublishRelay;

import java.util.UUID;

import sm.Unit;

/**
 * Creates service accounts. Callers push an AccountRequest and receive the result through its
 * callback.
 */
public final class DeviceAccountManager extends DisposableController {
        public final AccountRecoveryApi service;
        public final PublishRelay<AccountRequest> requests;

        public DeviceAccountManager(AccountRecoveryApi accountRecoveryApi) {
            this.service = accountRecoveryApi;
            this.requests = PublishRelay.create();
        }

        @Override
        public void onStart() {
            super.onStart();
            
            // switchMapSingle drops an earlier request's result when a newer one arrives, so that
            // earlier callback is never invoked.
            removeMatching(this.requests.switchMapSingle(new DispatchFunction(this, 4)).subscribe(ResultHandler.accountCreated));
        }

        public static final class AccountRequest {
            public final UUID accountId;
            public final String alias;
            public final Function1<ZalveRenResult<UUID>, Unit> callback;

            public AccountRequest(UUID uuid, String str, Function1<? super ZalveRenResult<UUID>, Unit> function1) {
                this.accountId = uuid;
                this.alias = str;
                // Unchecked cast so that a callback accepting a supertype can be stored under the
                // exact result type.
                this.callback = (Function1<ZalveRenResult<UUID>, Unit>) (Function1) function1;
            }
        }
    }
