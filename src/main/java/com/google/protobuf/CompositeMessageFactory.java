/*
 * Chains several MessageInfoFactory instances and answers each request with the first one, in
 * array order, whose isSupported accepts the type. isSupported is true when any member accepts it.
 */
package com.google.protobuf;

public final class CompositeMessageFactory
  implements MessageInfoFactory
{
  public MessageInfoFactory[] factories;
  
  public CompositeMessageFactory(MessageInfoFactory... factories)
  {
    this.factories = factories;
  }
  
  @Override
  public final boolean isSupported(Class<?> messageType)
  {
    for (MessageInfoFactory factory : this.factories) {
      if (factory.isSupported(messageType)) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public final MessageInfo messageInfoFor(Class<?> messageType)
  {
    // The first supporting factory wins, so array order decides which MessageInfo is used when
    // several accept a type.
    for (MessageInfoFactory factory : this.factories) {
      if (factory.isSupported(messageType)) {
        return factory.messageInfoFor(messageType);
      }
    }
    // Reached only when no factory supports the type, including when the array is empty.
    String str = String.valueOf(messageType.getName());
    throw new UnsupportedOperationException(str.length() != 0 ? "No factory is available for message type: ".concat(str) : new String("No factory is available for message type: "));
  }
}
