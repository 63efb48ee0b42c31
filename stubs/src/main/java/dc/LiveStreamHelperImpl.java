// Stand-in for Firebase's app object (FirebaseApp, under the tree's obfuscated name; firebase-common
// is not in the build): the type Firebase Performance's factory is handed.
package dc;

public class LiveStreamHelperImpl {
}
