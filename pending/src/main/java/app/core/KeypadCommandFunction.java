package app.core;

import app.di.FirmwareSession;
import app.di.KeyBundle;

import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

/**
 * The keypad's admin session after its four parts (ConnectionStepFunction's default step): the key
 * exchange BleRequests starts, each reply answered until the session stands, as ChainedFunction2 0
 * runs the user's. The session is kept and its ready time recorded (ActionConsumer5 0); a failure
 * records -1 and its message (SessionStateConsumer 0).
 */
public final class KeypadCommandFunction implements Function {
    public final FirmwareSession session;
    public final Long nonce;
    public final int kind;

    public KeypadCommandFunction(FirmwareSession session, Long nonce, int kind) {
        this.session = session;
        this.nonce = nonce;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        Quadruple parts = (Quadruple) input;
        KeyBundle bundle = (KeyBundle) parts.second;
        BleRequests verifier = (BleRequests) session.getVerifierProvider().invoke();
        return FirmwareSession.ensureSessionForKeypad(
                verifier.sendRequest(session.getShortVersion(), (UUID) parts.first, bundle.tag, bundle.iv, bundle.sessionKey, (UUID) parts.third, (byte[]) parts.fourth)
                        .flatMapCompletable((Function) new DeviceFetchFunction(session, 1)), session, verifier)
                .doOnSuccess(new ActionConsumer5(session, nonce, 0))
                .doOnError(new SessionStateConsumer(session, nonce, 0));
    }
}
