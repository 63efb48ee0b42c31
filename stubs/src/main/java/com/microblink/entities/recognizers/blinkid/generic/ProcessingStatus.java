// Stand-in for the ID-scanner SDK's document processing status (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers.blinkid.generic;

public enum ProcessingStatus {}
