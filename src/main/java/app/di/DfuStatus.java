/*
 * Carries an optional DFU error; the no-argument constructor leaves it null.
 */
package app.di;

public final class DfuStatus {
  public final DfuStatusError error;

  public DfuStatus(DfuStatusError error) {
    this.error = error;
  }

  public DfuStatus() {
    this(null);
  }
  public enum DfuStatusError {
    ERROR_UNEXPECTED
  }
}
