/*
 * Holds four string constants, each produced once, at class loading, by StringDecoder from a
 * numeric code.
 */
package app.core;

public final class Constants {
  public static final String CONSTANT_A = StringDecoder.decode(-39709358393214L);
  public static final String CONSTANT_B = StringDecoder.decode(-39739423164286L);
  public static final String CONSTANT_C = StringDecoder.decode(-39752308066174L);
  public static final String CONSTANT_D = StringDecoder.decode(-39795257739134L);

}
