// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.b2; the SDK is not
// served by Maven Central): the value bo.app.p3_2's step takes. It has no members the app uses.
package bo.app;

public class b2_2 {
}
