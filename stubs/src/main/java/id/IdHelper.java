// Stand-in for Firebase Installations' API type (FirebaseInstallationsApi, under the tree's
// obfuscated name; not served by Maven Central).
package id;

public interface IdHelper {
}
