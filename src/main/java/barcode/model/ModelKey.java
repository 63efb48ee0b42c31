/*
 * Key whose identity is a single formats collection taken from a ModelKeyBuilder; equals and
 * hashCode both look only at that field.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzkm;

import java.util.Arrays;

import builders.ModelKeyBuilder;
import com.google.common.base.Objects;

public final class ModelKey {

  public final zzcb<zzkm> formats;

  public ModelKey(ModelKeyBuilder eBuilder) {
    this.formats = (zzcb) eBuilder.formats;

  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    if (!(other instanceof ModelKey)) {
      return false;
    }
    ModelKey otherModel = (ModelKey) other;
    return Objects.equal(formats, otherModel.formats);
  }

  @Override
  public int hashCode() {
    // Gives 31 plus formats.hashCode(), or 31 when formats is null.
    return Arrays.hashCode(new Object[]{formats});
  }

}
