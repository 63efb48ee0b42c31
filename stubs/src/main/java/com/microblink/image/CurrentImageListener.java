// Stand-in for the ID-scanner SDK's listener of the frame being processed (com.microblink, not
// served by Maven Central).
package com.microblink.image;

public interface CurrentImageListener {}
