package proto.runtime;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzft;

import java.util.Objects;

public final class CloneableMessage
  extends MessageBase
  implements Cloneable
{
  public static volatile CloneableMessage[] emptyArray;
  
  /**
   * Always reports 0, whatever the superclass computes.
   */
  @Override
  public final int getSerializedSize() {
    super.getSerializedSize();
    return 0;
  }
  
  /**
   * fieldSet starts null, which equals and hashCode treat like an empty set.
   */
  public CloneableMessage() {
    this.fieldSet = null;
    this.memoizedSize = -1;
  }
  
  @Override
  public final boolean equals(Object paramObject) {
    if (paramObject == this) {
      return true;
    }
    if (!(paramObject instanceof CloneableMessage)) {
      return false;
    }
    CloneableMessage cloneableMessage = (CloneableMessage)paramObject;
    Objects.requireNonNull(cloneableMessage);
    Objects.requireNonNull(cloneableMessage);
    // Null and empty field sets count as equal, matching hashCode, where both contribute 0.
    if (this.fieldSet == null || this.fieldSet.isEmpty()) {
      return (cloneableMessage.fieldSet == null || cloneableMessage.fieldSet.isEmpty());
    }
    return this.fieldSet.equals(cloneableMessage.fieldSet);
  }

  @Override
  public final int hashCode() {
    int i = 17;
    i = 31 * i + CloneableMessage.class.getName().hashCode();
    i = 31 * i + 0;
    i = 31 * i + 0;
    return 31 * i + ((this.fieldSet == null || this.fieldSet.isEmpty()) ? 0 : this.fieldSet.hashCode());
  }

  @Override
  public final MessageCopy copyMessage() {
    return clone();
  }

  @Override
  public final MessageBase cloneMessage() {
    return clone();
  }

  @Override
  public final void mergeFrom(MessageReader paramCodedInputByteBufferNano) throws zzbn.zzc, zzft {
    super.mergeFrom(paramCodedInputByteBufferNano);
  }
  
  /**
   * Cannot normally throw, since this class implements Cloneable. copyMessage and cloneMessage
   * both come here.
   */
  @Override
  public final CloneableMessage clone() {
    try {
      return (CloneableMessage)super.cloneMessage();
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      throw new AssertionError(cloneNotSupportedException);
    } 
  }
}
