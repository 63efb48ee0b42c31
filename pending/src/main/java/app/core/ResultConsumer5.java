/*
 * Rx consumer whose kind picks one action per item: completing a pending partner-account upgrade
 * callback, logging a Z-Wave setup state, or logging a connection flag. The three constants cover
 * kinds 0, 1 and 2, and any kind other than 0 or 1 takes the connection-logging branch.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.di.ErrorDetails;
import logging.Logger2;

import android.net.Uri;

import co.evmeto.sdk.ZalveRenException;
import co.evmeto.sdk.ZalveRenResult;

import com.miroro.inhome.data.models.UserProfile;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

public final class ResultConsumer5 implements Consumer {
    public static final ResultConsumer5 successHandler = new ResultConsumer5(0);
    public static final ResultConsumer5 statusLogger = new ResultConsumer5(1);
    public static final ResultConsumer5 defaultHandler = new ResultConsumer5(2);

    public final int kind;

    public ResultConsumer5(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object input) {
        switch (kind) {
            case 0:
                // Kind 0 expects a Pair of pending request and error details; a null errorType
                // means success, and message then holds a URI string.
                Pair<ResultRelayController.PendingRequest, ErrorDetails> data = (Pair<ResultRelayController.PendingRequest, ErrorDetails>) input;
                ResultRelayController.PendingRequest pending = data.getFirst();
                ErrorDetails details = data.getSecond();

                Function1 callback = pending.callback;

                ZalveRenResult result;

                if (details.errorType == null) {
                    String msg = details.message;
                    // A success without a message throws NullPointerException here, before the
                    // callback runs, so the pending callback is not invoked.
                    Intrinsics.checkNotNull(msg);
                    result = new ZalveRenResult.Succeeded<>(Uri.parse(msg));
                } else {
                    // Any non-null errorType fails the request, and the exception text ends with
                    // the errorType's string form.
                    result = new ZalveRenResult.Failed(
                            new ZalveRenException(
                                    Intrinsics.stringPlus("Failed to upgrade partner account: ", details.errorType),
                                    null
                            )
                    );
                }

                callback.invoke(result);
                return;

            case 1:
                UserProfile.SetUpState state = (UserProfile.SetUpState) input;
                String message = "zWave: Setup state " + state.getState();
                Object[] args = new Object[0];
                Logger2.instance.log(message, args);
                return;

            default:
                // Expects a Boolean and logs it under the "availability" tag; a non-Boolean throws
                // ClassCastException.
                Boolean connected = (Boolean) input;
                // FennoNixHandler's connection log.
                timber.log.Timber.tag("availability").d("connected:  " + connected);

        }
    }
}
