/*
 * Holds the login collaborators and a relay of LoginRequest2 values. On start, each request is
 * mapped through SelectorMapper with switchMapMaybe, and any result goes to SwitchConsumer.
 * switchMapMaybe disposes the previous inner Maybe, so a new request cancels one that has not
 * finished. The subscription is registered with addDisposable.
 */
package app.core;

import app.di.AccountRecoveryApi;
import app.di.AccountSession;
import app.di.DeviceRepository;

import co.evmeto.sdk.ZalveRenAuthMethod;
import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoginViewModel extends DisposableController {
    public final AccountSession auth;
    public final BlobCipher session;
    public final Function0<ReplayingRepository> loginStates;
    public final Function0<DeviceRepository> tokens;
    public final StringCipher config;
    public final StringEncryptor analytics;
    public final AccountRecoveryApi sdkClient;
    /**
     * A PublishRelay has no buffer, so a request accepted before start() subscribes reaches no
     * one.
     */
    public final PublishRelay<LoginRequest2> loginRequests;

    public LoginViewModel(AccountSession authenticationService, BlobCipher sessionInitializer,
            Function0<ReplayingRepository> scanningState,
            Function0<DeviceRepository> userController, StringCipher config,
            StringEncryptor analytics, AccountRecoveryApi sdkClient) {
        this.auth = authenticationService;
        this.session = sessionInitializer;
        this.loginStates = scanningState;
        this.tokens = userController;
        this.config = config;
        this.analytics = analytics;
        this.sdkClient = sdkClient;
        this.loginRequests = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // A Maybe that completes empty sends nothing to SwitchConsumer for that request.
        addDisposable(loginRequests.switchMapMaybe(new SelectorMapper(this, 18)).subscribe(new SwitchConsumer(this, 12)));
    }

    /**
     * One login attempt; callback receives its ZalveRenResult.
     */
    public static final class LoginRequest2 {
        public final String phone;
        public final String code;
        public final String token;
        public final ZalveRenAuthMethod method;
        public final Function1<ZalveRenResult<Unit>, Unit> callback;

        public LoginRequest2(String phone, String code, String token, ZalveRenAuthMethod zalveRenAuthMethod, Function1<? super ZalveRenResult<Unit>, Unit> callback) {
            this.phone = phone;
            this.code = code;
            this.token = token;
            this.method = zalveRenAuthMethod;
            // The unchecked cast changes only the static type. The callback is still invoked with
            // ZalveRenResult<Unit> values.
            this.callback = (Function1<ZalveRenResult<Unit>, Unit>) (Function1) callback;
        }
    }
}
