package com.microblink.entities.recognizers.blinkid.generic;

import android.os.Parcelable;

import com.microblink.entities.recognizers.blinkid.generic.classinfo.ClassInfo;

/**
 * Filters document classes upon detection.
 */
public interface ClassFilter extends Parcelable {

    /**
     * Method accepting or rejecting a document class.
     * @param docType class information about detected document class
     * @return true if detected document class should be accepted, false otherwise
     */
    boolean p0(ClassInfo docType);
}
