/*
 * A Function that turns an Either into a Single of the device state. A First holding any value
 * other than -1, including null, zips the first matching interval relay emission with the first
 * retry count, then flatMaps through TimedRequestMapper. A First holding -1, and any Second, take
 * the first matching errorRelay emission and map it with ModelMapper. firstOrError makes each
 * Single fail if its relay completes before a match.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.PairSecondProperty;
import app.di.UserRole2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.NoWhenBranchMatchedException;

public final class StreamMapper implements Function {
    public final DeviceBoltViewModel owner;
    /**
     * Passed to PairValueMatcher on each relay, so only emissions matching it are used.
     */
    public final long timeoutMs;
    public final long deadlineMs;
    public final UserRole2 source;

    @Override
    public final Object apply(final Object obj) {
        PairSecondProperty root2;
        PairSecondProperty root;
        Single sextupleFactory;
        Either dfuSource = (Either) obj;
        if (dfuSource instanceof Either.First) {
            Long value = (Long) ((Either.First) dfuSource).getValue();
            // -1 selects the direct stream without the extra request step
            if (value == null || value.longValue() != -1L) {
                // zip waits for both firstOrError Singles and combines their values in a kotlin
                // Pair. The original value, which may be null, goes to TimedRequestMapper along
                // with the timeout, deadline and source.
                sextupleFactory = Single.zip(this.owner.bleManager.gateway.getIntervalRelay().filter(new PairValueMatcher(this.timeoutMs)).map(new MappingFunction(PairSecondProperty.INSTANCE, 0)).firstOrError(), this.owner.getRetryCount().firstOrError(), kotlin.Pair::new).flatMap(new TimedRequestMapper(this.owner, value, this.timeoutMs, this.deadlineMs, this.source));
            } else {
                root2 = PairSecondProperty.INSTANCE;
                sextupleFactory = this.owner.bleManager.gateway.errorRelay.filter(new PairValueMatcher(this.timeoutMs)).map(new MappingFunction(root2, 0)).firstOrError().map(new ModelMapper(this.deadlineMs, this.source));
            }
        } else if (dfuSource instanceof Either.Second) {
            root = PairSecondProperty.INSTANCE;
            // Identical to the -1 branch above, so a Second and a First holding -1 give the same
            // Single.
            sextupleFactory = this.owner.bleManager.gateway.errorRelay.filter(new PairValueMatcher(this.timeoutMs)).map(new MappingFunction(root, 0)).firstOrError().map(new ModelMapper(this.deadlineMs, this.source));
        } else {
            // Any other Either subtype fails with NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
        return sextupleFactory;
    }

    public StreamMapper(DeviceBoltViewModel deviceBoltViewModel, long timeoutMs, long deadlineMs, UserRole2 userRole2) {
        this.owner = deviceBoltViewModel;
        this.timeoutMs = timeoutMs;
        this.deadlineMs = deadlineMs;
        this.source = userRole2;
    }
}
