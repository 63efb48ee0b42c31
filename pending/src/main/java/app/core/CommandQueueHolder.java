package app.core;

import app.di.AccountRecoveryApi;

import co.evmeto.sdk.ZalveRenResult;

import com.jakewharton.rxrelay3.PublishRelay;

import java.util.UUID;

public final class CommandQueueHolder extends DisposableController {
    public final SwitchingController api;
    public final AccountRecoveryApi source;
    public final PublishRelay<PendingCommand> events;

    /**
     * One SDK command waiting to be run; its callback receives the result.
     */
    public static final class PendingCommand {
        public final String name;
        public final String token;
        public final UUID deviceId;
        public final cn.l_2<ZalveRenResult<sm.h>, sm.h> callback;

        public PendingCommand(String name, String token, UUID deviceId, cn.l_2<? super ZalveRenResult<sm.h>, sm.h> callback) {
            this.name = name;
            this.token = token;
            this.deviceId = deviceId;
            // This cast only changes the generic type and is not checked at runtime.
            this.callback = (cn.l_2<ZalveRenResult<sm.h>, sm.h>) (cn.l_2) callback;
        }
    }

    public CommandQueueHolder(SwitchingController api, AccountRecoveryApi source) {
        super();
        this.api = api;
        this.source = source;
        events = PublishRelay.create();
    }

    @Override
    public void start() {
        super.start();
        // switchMapSingle disposes the in-flight command when a new one arrives, so only the
        // latest command's Single can complete.
        addDisposable(events.switchMapSingle(new CommandMapper(this, 8)).subscribe(QueueConsumers.RESULT));
    }
}
