// Stand-in for firebase-common's GlobalLibraryVersionRegistrar (Firebase is not served by Maven Central):
// the one shared registrar, which the tree's merged class creates lazily under the class lock.
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
  /** The shared instance, set by the first caller that finds it missing. */
  public static volatile GlobalLibraryVersionRegistrar INSTANCE;
}
