package barcode.model;

/**
 * The telemetry record that SignedPacketEncoder encodes; no file names its fields.
 */
public final class SignedPacket {
}
