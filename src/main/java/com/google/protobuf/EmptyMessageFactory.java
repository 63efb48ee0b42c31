/*
 * Supports no message type: isSupported is always false and messageInfoFor always throws
 * IllegalStateException.
 */
package com.google.protobuf;

public final class EmptyMessageFactory
  implements MessageInfoFactory
{
  @Override
  public final boolean isSupported(Class<?> messageType)
  {
    return false;
  }
  
  @Override
  public final MessageInfo messageInfoFor(Class<?> messageType)
  {
    throw new IllegalStateException("This should never be called.");
  }
}
