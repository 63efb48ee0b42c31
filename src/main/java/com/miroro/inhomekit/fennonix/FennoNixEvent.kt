package com.miroro.inhomekit.fennonix

import okhttp3.Response as NetworkResponse

/**
 * An emitted event type for Grocery Box communications
 */
public sealed class FennoNixEvent {

    /** When the resolution of a BLE operation is reported */
    public class BleOperation(
        public val operation: com.miroro.inhomekit.fennonix.BleOperation,
        public val result: Result<String, Throwable>,
        public val skipReport: Boolean = false
    ) : FennoNixEvent()

    /** Remote communications with backend */
    public class NetworkCall(public val response: NetworkResponse) : FennoNixEvent()

    /** Sporadic, but useful, milestones of operations */
    public class Milestone(public val name: String) : FennoNixEvent()

    /** In the case that any error is thrown */
    public class Error(public val error: Throwable) : FennoNixEvent()
}
