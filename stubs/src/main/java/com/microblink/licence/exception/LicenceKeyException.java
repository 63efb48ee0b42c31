// Stand-in for the ID-scanner SDK's licence exception (not served by Maven Central).
package com.microblink.licence.exception;

public class LicenceKeyException extends RuntimeException {
  public LicenceKeyException(String message) {
    super(message);
  }
}
