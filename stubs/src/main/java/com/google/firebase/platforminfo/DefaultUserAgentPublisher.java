// Stand-in for firebase-common's DefaultUserAgentPublisher (Firebase is not served by Maven Central): the
// component the tree's factory makes from the registered library versions and the shared registrar.
package com.google.firebase.platforminfo;

import java.util.Set;

public final class DefaultUserAgentPublisher {
  public final Set<LibraryVersion> libraryVersions;
  public final GlobalLibraryVersionRegistrar registrar;

  public DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    this.libraryVersions = libraryVersions;
    this.registrar = registrar;
  }
}
