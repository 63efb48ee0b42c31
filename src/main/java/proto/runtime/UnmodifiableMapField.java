package proto.runtime;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class UnmodifiableMapField
  extends MapFieldBase
{
  public UnmodifiableMapField(int size)
  {
    super(size, null);
  }
  
  /**
   * Wrapping runs only when isMutable is still true, and covers both the array entries and the
   * overflow entries. The superclass call runs in every case.
   */
  @Override
  public final void makeImmutable()
  {
    if (this.isMutable)
    {
      for (int i = 0; i < entryCount(); i++)
      {
        Map.Entry entry = entryAt(i);
        if (((FieldDescriptor)entry.getKey()).isRepeated())
          entry.setValue(Collections.unmodifiableList((List<?>)entry.getValue()));
      }
      for (Map.Entry entry : overflowEntries())
      {
        if (((FieldDescriptor)entry.getKey()).isRepeated())
          entry.setValue(Collections.unmodifiableList((List<?>)entry.getValue()));
      }
    }
    super.makeImmutable();
  }
}
