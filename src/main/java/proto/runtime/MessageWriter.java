package proto.runtime;

/** The writer an extension entry is serialized to, as ExtensionSchema names it (protobuf's own is package-private); no member is called. */
public interface MessageWriter {
}
