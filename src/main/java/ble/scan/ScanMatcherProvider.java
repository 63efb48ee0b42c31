/*
 * Supplies an Rx transformer from a ScanResultInfo stream to another.
 */
package ble.scan;

import io.reactivex.ObservableTransformer;

public interface ScanMatcherProvider {
    ObservableTransformer<ScanResultInfo, ScanResultInfo> match();
}
