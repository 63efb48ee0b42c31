// Stand-in for Firebase's startup-time component under the tree's obfuscated name (firebase-common
// is not in the build): app.perf.FirebasePerfInitializer traces the app start only when given one.
package dc;

public final class SchedulerQualifiers {
}
