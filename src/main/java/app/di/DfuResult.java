package app.di;

import java.util.UUID;

public final class DfuResult {
  public final UUID uuid;
  public final DfuErrorType error;

  public DfuResult(final UUID uuid, final DfuErrorType error, final int mask) {
    // A set bit in mask leaves the matching argument at its default, null.
    final UUID resolvedUuid = (mask & 1) != 0 ? null : uuid;
    final DfuErrorType resolvedError = (mask & 2) != 0 ? null : error;
    this.uuid = resolvedUuid;
    this.error = resolvedError;
  }
  /**
   * Mask 3 sets bits 1 and 2, so both uuid and error resolve to null.
   */
  public DfuResult() {
    this(null, null, 3);
  }
  public enum DfuErrorType {
    ERROR_UNEXPECTED
  }
}
