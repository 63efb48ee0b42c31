// Stand-in for Firebase Performance's logger under the tree's renamed name (not served by Maven
// Central): the one app.perf.ChatHelperImpl holds.
package app.support;

public final class SupportHandler {
}
