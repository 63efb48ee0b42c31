// Stand-in for firebase-common's LibraryVersionComponent (Firebase is not served by Maven Central):
// only the extractor type that the tree's merged classes implement (a library's version read from a context).
package com.google.firebase.platforminfo;

public final class LibraryVersionComponent {
  private LibraryVersionComponent() {}

  /** Reads a library's version string from its context. */
  public interface VersionExtractor<T> {
    String extract(T context);
  }
}
