/*
 * Maps each five-value tuple from a combined session stream into an eight-value tuple. It prefixes
 * the timeout, user id and retry count captured at construction. As a side effect, every item
 * resets the view model's reconnect and disconnect retry counters to 0.
 */
package app.core;

import app.di.DeviceBoltViewModel;

import io.reactivex.rxjava3.functions.Function;

public final class SessionStateMapper implements Function {
    public final DeviceBoltViewModel service;
    public final long timeout;
    public final Long userId;
    public final int retries;

    public SessionStateMapper(DeviceBoltViewModel deviceBoltViewModel, long j, Long l, int i) {
        this.service = deviceBoltViewModel;
        this.timeout = j;
        this.userId = l;
        this.retries = i;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceBoltViewModel deviceBoltViewModel = this.service;
        long j2 = this.timeout;
        Long l = this.userId;
        int i = this.retries;
        Quintuple quintuple = (Quintuple) obj;
        Long l2 = (Long) quintuple.first;
        OptionalValue optionalValue = (OptionalValue) quintuple.second;
        String str = (String) quintuple.third;
        Integer num = (Integer) quintuple.fourth;
        Integer num2 = (Integer) quintuple.fifth;
        // The reset runs inside apply, so it happens once per emitted item, before the mapped
        // tuple is returned.
        deviceBoltViewModel.reconnectRetries.accept(0);
        deviceBoltViewModel.disconnectRetries.accept(0);
        // The output order is timeout, userId, the tuple's first Long, retries, the optional's raw
        // value and the string. The fifth and fourth Integers follow in swapped order.
        return new Octuple(Long.valueOf(j2), l, l2, Integer.valueOf(i), optionalValue.value, str, num2, num);
    }
}
