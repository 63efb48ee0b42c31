// Stand-in for the ID-scanner SDK's document class (com.microblink, not served by Maven Central);
// the recognizer that would fill it is not here.
package com.microblink.entities.recognizers.blinkid.generic.classinfo;

public final class ClassInfo {}
