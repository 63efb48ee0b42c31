package com.microblink.entities.recognizers.blinkid.generic;

import android.os.Parcelable;

/**
 * A callback which notifies client application that barcode scanner has started its work.
 */
public interface BarcodeScanningStartedCallback extends Parcelable {

    /**
     * Invoked when barcode scanning has started.
     */
    void j0();
}
