// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.p1; the SDK is not
// served by Maven Central): the object whose push-registration task reports success or failure to
// bo.app.h4_2. The stand-in holds no state.
package bo.app;

public class p1_2 {
}
