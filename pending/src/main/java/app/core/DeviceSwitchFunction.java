package app.core;

import app.di.BleDeviceProxy;
import app.di.DeviceInfo;

import co.evmeto.network.server.data.UpdateDeviceStatesRequest;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Date;
import java.util.Objects;

import kotlin.Pair;

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;

/**
 * One Function for several streams: each kind casts target and the input to its own types. Written
 * from its callers (CommandFunction 1, DeferredSource, ReplayingRepository, ConnectionPresenter,
 * DispatchFunction 8 and 11, DeviceStatesSyncTask).
 */
public final class DeviceSwitchFunction implements Function {
    public final Object target;
    public final int kind;

    public DeviceSwitchFunction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) throws Throwable {
        switch (this.kind) {
            case 4: {
                // After the upload: the same check and version read FirmwareUpdater's chain runs
                // (DfuWorkflowFunction 5) for the download and result the params carry.
                DfuController.DfuParams params = (DfuController.DfuParams) input;
                return new DfuWorkflowFunction(this.target, params.download, 5).apply(params.result);
            }
            case 6: {
                BleDeviceProxy proxy = (BleDeviceProxy) this.target;
                OptionalValue device = (OptionalValue) input;
                // No device seen yet fails this attempt; the caller's retry policy tries again.
                return device.present ? Single.just(device.value)
                        : Single.error(new IllegalStateException("[" + proxy.deviceName + "] No device to connect to."));
            }
            case 7: {
                ReplayingRepository repository = (ReplayingRepository) this.target;
                byte[] privateKey = (byte[]) input;
                // The account's public key, compressed as GenerateEcKeyPairLambda encodes it.
                return ((BCECPublicKey) repository.scheduling.publicKeyOf(repository.scheduling.privateKeyFrom(privateKey))).getQ().getEncoded(true);
            }
            case 10: {
                ConnectionPresenter presenter = (ConnectionPresenter) this.target;
                OptionalValue stored = (OptionalValue) input;
                OptionalValue current = presenter.connectionState.getValue();
                Objects.requireNonNull(current);
                // The stored keys seed the state once; only the state's later values go on to be
                // stored.
                if (stored.present && !current.present) {
                    presenter.connectionState.accept(stored);
                    return presenter.connectionState.skip(1L);
                }
                return presenter.connectionState;
            }
            case 13: {
                Pair pair = (Pair) input;
                OptionalValue homekit = (OptionalValue) pair.getFirst();
                DeviceInfo device = (DeviceInfo) pair.getSecond();
                // A known state becomes the request for the device; an unknown one sends nothing.
                return homekit.present
                        ? OptionalValue.of(new UpdateDeviceStatesRequest(device.deviceUuid, (Boolean) homekit.value, new Date()))
                        : OptionalValue.EMPTY;
            }
            default:
                // Kinds 12 and 14: the result paired with the request it answers.
                return new Pair<>(this.target, input);
        }
    }
}
