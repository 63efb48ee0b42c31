// Stand-in for Firebase's component provider type (com.google.firebase.inject.Provider, under the
// tree's obfuscated name; firebase-components is not in the build).
package hd;

public interface EventSubject<T> {
}
