package proto.runtime;

import com.google.protobuf.Internal;

import java.util.AbstractList;

/**
 * The base of the tree's copies of protobuf-lite's primitive lists (the library's own base,
 * AbstractProtobufList, is package-private): mutable until makeImmutable.
 */
public abstract class AbstractProtoList<E> extends AbstractList<E> implements Internal.ProtobufList<E> {
  public boolean isMutable = true;

  @Override
  public boolean isModifiable() {
    return isMutable;
  }

  @Override
  public final void makeImmutable() {
    isMutable = false;
  }

  public final void ensureMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }
}
