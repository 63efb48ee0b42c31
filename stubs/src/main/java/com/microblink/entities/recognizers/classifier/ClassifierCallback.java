// Stand-in for the ID-scanner SDK's document classifier callback (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers.classifier;

import android.os.Parcelable;

public interface ClassifierCallback extends Parcelable {
    /** Whether the document was classified. */
    void g0(boolean accepted);
}
