/*
 * Reports the outcome of a DFU upload, where a null error means success, as toString shows.
 */
package app.di;

import app.core.SettingsHelper;

public final class UploadDfuResponse {
  public final DfuError error;

  /**
   * defaultsMask is never read; every call leaves error null.
   */
  public UploadDfuResponse(int defaultsMask) {
    this.error = null;
  }

  public UploadDfuResponse(DfuError error) {
    this.error = error;
  }

  public UploadDfuResponse() {
    this(1);
  }

  public enum DfuError {
    ERROR_UNEXPECTED
  }
  @Override
  public String toString() {
    return error == null ? "UploadDfuResponse(success)" : SettingsHelper.startBuilder("UploadDfuResponse(errorType=").append(error).append(')').toString();
  }
}
