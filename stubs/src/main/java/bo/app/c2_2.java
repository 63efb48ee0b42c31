// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.c2; the SDK is not
// served by Maven Central): the value Appboy.g takes. It has no members the app uses.
package bo.app;

public class c2_2 {
}
