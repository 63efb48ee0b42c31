// Stand-in for the ID-scanner SDK's document classifier callback (com.microblink, not served by
// Maven Central).
package com.microblink.entities.recognizers.classifier;

public interface ClassifierCallback {}
