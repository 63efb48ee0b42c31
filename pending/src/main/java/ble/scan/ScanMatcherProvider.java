package ble.scan;

import pl.f0_2;

public interface ScanMatcherProvider {
    /**
     * Returns an f0_2 that maps each scan result to a scan result.
     */
    f0_2<ScanResultInfo, ScanResultInfo> match();
}
