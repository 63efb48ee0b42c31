package codes;

/**
 * The class for helping with formatting code
 */
public final class CodeFormatter extends BaseCodec {

  /**
   * Digit pattern tables, ten entries per row.
   */
  public final static int[][] digitTables = {
      {0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25},
      {0x7, 0xB, 0xD, 0xE, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A}};


  /**
   * Expands a short code into its full form by inserting zeros according to its sixth digit.
   */
  public static String formatCode(String barcode) {
    // Needs at least seven characters; a shorter input makes getChars throw
    // StringIndexOutOfBoundsException.
    char[] left = new char[6];
    barcode.getChars(1, 7, left, 0);
    StringBuilder sb = new StringBuilder(12);
    sb
        .append((barcode.charAt(0)));
    // Every branch emits eleven characters. Example: "01234505" has sixth digit '0' and gives
    // "01200000345", then the trailing '5' makes "012000003455".
    switch (left[5]) {
      case '0':
      case '1':
      case '2':
        sb
            .append(left, 0, 2)
            .append(left[5])
            .append("0000")
            .append(left, 2, 3);
        break;
      case '3':
        sb
            .append(left, 0, 3)
            .append("00000")
            .append(left, 3, 2);
        break;
      case '4':
        sb
            .append(left, 0, 4)
            .append("00000")
            .append(left[4]);
        break;
      default:
        sb.
            append(left, 0, 5)
            .append("0000")
            .append(left[5]);
        break;
    }

    if (barcode.length() >= 8) {
      // keep the trailing digit when present
      sb.append(barcode.charAt(7));
    }
    return sb.toString();
  }

}
