package proto.runtime;

/** An extension field's descriptor, as ExtensionSchema and UnmodifiableMapField name it (protobuf's own is package-private). */
public interface FieldDescriptor<T extends FieldDescriptor<T>> {
    boolean isRepeated();
}
