// Stand-in for firebase-common's LibraryVersion (Firebase is not served by Maven Central): a library's
// name and version, the set a user-agent publisher is built from.
package com.google.firebase.platforminfo;

public abstract class LibraryVersion {
  public abstract String getLibraryName();

  public abstract String getVersion();
}
