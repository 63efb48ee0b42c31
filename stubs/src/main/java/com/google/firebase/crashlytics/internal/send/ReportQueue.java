// Stand-in for Crashlytics' report queue (firebase-crashlytics is not served by Maven Central): the
// queue whose schedule callback hands sent reports on, and the data transport it flushes
// (app.camera3.DeferredAction's kind 10). The stand-in sends no reports of its own.
package com.google.firebase.crashlytics.internal.send;

import com.google.android.datatransport.Transport;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class ReportQueue {
  public Transport<CrashlyticsReport> transport;
}
