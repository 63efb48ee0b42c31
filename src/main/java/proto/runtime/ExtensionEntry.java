package proto.runtime;

/** A message's set of extension fields, as ExtensionSchema names it (protobuf's own is package-private); no member is called. */
public class ExtensionEntry<T extends FieldDescriptor<T>> {
}
