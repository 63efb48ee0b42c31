// Stand-in for Crashlytics' report sender (firebase-crashlytics is not served by Maven Central): only the
// JSON transform its send step encodes reports with.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class DataTransportCrashlyticsReportSender {
  public static final CrashlyticsReportJsonTransform TRANSFORM = new CrashlyticsReportJsonTransform();

  private DataTransportCrashlyticsReportSender() {}
}
