// Stand-in for the ID-scanner SDK's debug-image listener (com.microblink, not served by Maven
// Central): the type of the listener the recognizer would show its images to; no recognizer runs
// here.
package com.microblink.image;

public interface DebugImageListener {}
