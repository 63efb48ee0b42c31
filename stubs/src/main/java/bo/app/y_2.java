// Stand-in for an internal of the marketing-push SDK (Appboy's obfuscated bo.app.y; the SDK is not
// served by Maven Central): the manager that its broadcast receiver's step is handed. It holds
// nothing here.
package bo.app;

public class y_2 {
}
