/*
 * Abstract extension operations typed by a FieldDescriptor: fetching a read-only or mutable
 * ExtensionEntry from an object, marking it immutable, sizing and writing single map entries, and
 * testing a message for extensions.
 */
package proto.runtime;

import com.google.protobuf.MessageLite;

import java.util.Map;

public abstract class ExtensionSchema<T extends FieldDescriptor<T>>
{
  public abstract void serializeEntry(MessageWriter paramWriter, Map.Entry<?, ?> paramEntry);
  
  public abstract int computeSize(Map.Entry<?, ?> paramEntry);
  
  public abstract ExtensionEntry<T> getExtension(Object paramObject);
  
  public abstract void markImmutable(Object paramObject);
  
  public abstract ExtensionEntry<T> getMutableExtension(Object paramObject);
  
  public abstract boolean hasExtensions(MessageLite paramMessageDescriptor);
}
