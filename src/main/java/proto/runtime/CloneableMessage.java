package proto.runtime;

import com.google.android.gms.internal.clearcut.zzfs;
import java.io.IOException;
import com.google.android.gms.internal.clearcut.zzfu;
import com.google.android.gms.internal.clearcut.zzfz;

import java.util.Objects;

public final class CloneableMessage
  extends zzfu<CloneableMessage>
  implements Cloneable
{
  public static volatile CloneableMessage[] emptyArray;
  
  /**
   * Reports the size the superclass computes.
   */
  @Override
  protected final int zzen() {
    return super.zzen();
  }
  
  /**
   * The unknown-field set zzrj starts null, which equals and hashCode treat like an empty set.
   */
  public CloneableMessage() {
    this.zzrj = null;
    this.zzrs = -1;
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
    if (this.zzrj == null || this.zzrj.isEmpty()) {
      return (cloneableMessage.zzrj == null || cloneableMessage.zzrj.isEmpty());
    }
    return this.zzrj.equals(cloneableMessage.zzrj);
  }

  @Override
  public final int hashCode() {
    int i = 17;
    i = 31 * i + CloneableMessage.class.getName().hashCode();
    i = 31 * i + 0;
    i = 31 * i + 0;
    return 31 * i + ((this.zzrj == null || this.zzrj.isEmpty()) ? 0 : this.zzrj.hashCode());
  }

  @Override
  public final zzfz zzep() {
    return clone();
  }

  @Override
  public final CloneableMessage zzeo() {
    return clone();
  }

  @Override
  public final void zza(zzfs paramCodedInputByteBufferNano) throws IOException {
    super.zza(paramCodedInputByteBufferNano);
  }
  
  /**
   * Cannot normally throw, since this class implements Cloneable. zzep and zzeo (the message's
   * copy and clone) both come here.
   */
  @Override
  public final CloneableMessage clone() {
    try {
      return super.zzeo();
    } catch (CloneNotSupportedException cloneNotSupportedException) {
      throw new AssertionError(cloneNotSupportedException);
    } 
  }
}
