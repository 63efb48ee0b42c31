package app.core;

import app.di.Advertisement;
import app.di.DeviceInfoViewModel;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.Objects;

/**
 * One Consumer for several streams: each kind casts target and the value to its own types. Written
 * from its callers (DeviceSyncService, DispatchFunction 1, DispatchFunction3 4).
 */
public final class DispatchConsumer3 implements Consumer {
    public final Object target;
    public final int kind;

    public DispatchConsumer3(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 2: {
                DeviceListSession session = (DeviceListSession) this.target;
                Advertisement advertisement = (Advertisement) value;
                // Keyed as CallbackDispatcher 13 removes them: the UUID's halves and the nonce.
                long key = advertisement.deviceUuid.getLeastSignificantBits() ^ advertisement.deviceUuid.getMostSignificantBits() ^ advertisement.nonceByte;
                Map<Long, Advertisement> current = session.devicesRelay.getValue();
                Objects.requireNonNull(current);
                session.devicesRelay.accept(kotlin.collections.MapsKt.plus(current, new kotlin.Pair<>(key, advertisement)));
                return;
            }
            case 3: {
                DeviceInfoViewModel tracker = (DeviceInfoViewModel) this.target;
                Octuple report = (Octuple) value;
                // The session report's eight values by position: start, end, the disconnect time
                // (-1 when the session came up), the page, the two texts and the two retry counts.
                tracker.getListener().onSessionSettings((Long) report.third == -1L, (Long) report.first, (Long) report.second,
                        tracker.getProductId(), tracker.getFirmwareVersion(), (Integer) report.fourth, (Integer) report.seventh,
                        (Integer) report.eighth, Objects.toString(report.fifth, null), (String) report.sixth);
                return;
            }
            default: {
                // Kind 5: a value just written to the key store is also the repository's state.
                CachedRepository repository = (CachedRepository) this.target;
                repository.stateRelay.accept(OptionalValue.of(value));
            }
        }
    }
}
