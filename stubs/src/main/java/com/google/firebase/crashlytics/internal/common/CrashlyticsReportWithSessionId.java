// Stand-in for Crashlytics' queued report (firebase-crashlytics is not served by Maven Central): the
// session the report belongs to and the file it was written to, which is deleted once it is sent.
package com.google.firebase.crashlytics.internal.common;

import java.io.File;

public final class CrashlyticsReportWithSessionId {
  private final String sessionId;
  private final File reportFile;

  public CrashlyticsReportWithSessionId(String sessionId, File reportFile) {
    this.sessionId = sessionId;
    this.reportFile = reportFile;
  }

  public String getSessionId() {
    return sessionId;
  }

  public File getReportFile() {
    return reportFile;
  }
}
