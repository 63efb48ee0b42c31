// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.g3; the SDK is not
// served by Maven Central): the event bo.app.l3_2's step takes. It has no members the app uses.
package bo.app;

public class g3_2 {
}
