// Stand-in for Crashlytics' report queue (firebase-crashlytics is not served by Maven Central): the
// queue whose schedule callback hands sent reports on. The stand-in sends no reports, so it holds
// nothing.
package com.google.firebase.crashlytics.internal.send;

public final class ReportQueue {
}
