// Stand-in for ML Kit's com.google.mlkit.vision.barcode.Barcode: one decoded code, as read by ZXing.
package com.google.mlkit.vision.barcode;

public final class Barcode {
  public static final int FORMAT_UNKNOWN = -1;
  public static final int FORMAT_QR_CODE = 256;
  public static final int FORMAT_PDF417 = 2048;

  private final int format;
  private final String rawValue;

  Barcode(int format, String rawValue) {
    this.format = format;
    this.rawValue = rawValue;
  }

  public int getFormat() {
    return format;
  }

  public String getRawValue() {
    return rawValue;
  }

  /** The licence fields of an AAMVA PDF417 code (data elements DBB and DBA), else null. */
  public DriverLicense getDriverLicense() {
    if (format != FORMAT_PDF417 || rawValue == null || !rawValue.contains("ANSI ")) return null;
    String birthDate = null;
    String expiryDate = null;
    for (String line : rawValue.split("[\\n\\r\\x1e]")) {
      int at = line.indexOf("DBB");
      if (at >= 0 && at <= line.length() - 11 && birthDate == null) birthDate = line.substring(at + 3, at + 11);
      at = line.indexOf("DBA");
      if (at >= 0 && at <= line.length() - 11 && expiryDate == null) expiryDate = line.substring(at + 3, at + 11);
    }
    return new DriverLicense(birthDate, expiryDate);
  }

  /** Dates as the licence writes them (MMDDCCYY in the US). */
  public static final class DriverLicense {
    private final String birthDate;
    private final String expiryDate;

    DriverLicense(String birthDate, String expiryDate) {
      this.birthDate = birthDate;
      this.expiryDate = expiryDate;
    }

    public String getBirthDate() {
      return birthDate;
    }

    public String getExpiryDate() {
      return expiryDate;
    }
  }
}
