/*
 * Has no fields or methods; EncoderRegistry pairs it with MarkerEncoder.
 */
package barcode.model;

public final class Marker {}
