/*
 * Maps an AccountData to a Single of Boolean and may sign in along the way. Any errorType yields
 * false with no side effects, and no error with shouldSignIn off yields true. Otherwise it signs
 * in with the account name, the request's userId and both passwords, then applies the account to
 * the device repository and emits true.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import app.di.AccountData;
import app.di.AccountSession;
import app.di.DeviceRepository;
import app.accounts.AccountHandling;

import co.evmeto.network.server.data.Account;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class SaveCredentialsFunction implements Function {
    public final RecoveryKeyController.RecoveryKeyRequest config;
    public final RecoveryKeyController service;
    public final String password;
    public final String walletPassphrase;

    public SaveCredentialsFunction(RecoveryKeyController.RecoveryKeyRequest recoveryKeyRequest, RecoveryKeyController recoveryKeyController, String password, String walletPassphrase) {
        this.config = recoveryKeyRequest;
        this.service = recoveryKeyController;
        this.password = password;
        this.walletPassphrase = walletPassphrase;
    }

    @Override
    public final Object apply(Object t) throws BadPaddingException, IllegalBlockSizeException {
        final AccountData it = (AccountData) t;
        final RecoveryKeyController.RecoveryKeyRequest config = this.config;
        final RecoveryKeyController service = this.service;
        final String password = this.password;
        final String walletPassphrase = this.walletPassphrase;
        // A null errorType is the only path that continues; any non-null value short-circuits to
        // false.
        boolean isRefRequest = it.errorType == null;
        if (!isRefRequest) {
            return Single.just(false);
        }
        if (!config.shouldSignIn) {
            return Single.just(true);
        }
        AccountSession accountSession = service.accountSession;
        String accountName = it.accountName;
        Intrinsics.checkNotNull(accountName);
        // Sign-in runs synchronously inside apply, before the returned Single is subscribed, so it
        // happens even if no one subscribes.
        accountSession.signIn(accountName, config.userId, password, walletPassphrase);
        // The provider is invoked on each call, so the repository is fetched fresh every time.
        DeviceRepository deviceRepository = service.deviceRepositoryProvider.invoke();
        Account account = it.account;
        // A null account throws here after sign-in has already run, whereas a null accountName
        // throws before it.
        Intrinsics.checkNotNull(account);
        // The account goes into the device repository's state (ContextUtils.syncAction, in no file:
        // AccountHandling.applyAccount). account must be non-null. true is emitted only once the sync completes, and a sync error
        // fails the Single.
        return Completable.fromAction(() -> AccountHandling.applyAccount(deviceRepository, account)).toSingleDefault(true);
    }
}
