package proto.runtime;

/** An extension field's descriptor, as ExtensionSchema names it (protobuf's own is package-private); no member is called. */
public interface FieldDescriptor<T extends FieldDescriptor<T>> {
}
