/*
 * Settings value with six fields, each taken by cast from a ScanSettingsBuilder. equals compares
 * each field with null-tolerant equality, and hashCode hashes the same fields in the same order,
 * so equal objects share a hash. Both methods keep a constant null in the second position.
 */
package barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcb;
import com.google.android.gms.internal.mlkit_vision_barcode.zzix;
import com.google.android.gms.internal.mlkit_vision_barcode.zzji;
import com.google.android.gms.internal.mlkit_vision_barcode.zzjj;

import java.util.Arrays;

import com.google.common.base.Objects;

public final class ScanSettings2 {

    public final zzix settings;
    /**
     * Boxed, so null is a third state distinct from true and false.
     */
    public final Boolean enabled;
    public final ScanOptions config;
    /**
     * Compared through ModelKey.equals, which checks only its formats.
     */
    public final ModelKey model;
    public final zzcb<zzji> barcodeFormats;
    public final zzcb<zzjj> barcodeTypes;


    public ScanSettings2(ScanSettingsBuilder builder) {
        settings = (zzix) builder.settings;
        enabled = (Boolean) builder.enabled;
        config = (ScanOptions) builder.config;
        model = (ModelKey) builder.model;
        barcodeFormats = (zzcb) builder.barcodeFormats;
        barcodeTypes = (zzcb) builder.barcodeTypes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for it.
        if (!(other instanceof ScanSettings2)) {
            return false;
        }
        ScanSettings2 otherModel = (ScanSettings2) other;
        // The second slot is always null on both sides.
        return Objects.equal(settings, otherModel.settings) &&
                Objects.equal(null, null) &&
                Objects.equal(enabled, otherModel.enabled) &&
                Objects.equal(config, otherModel.config) &&
                Objects.equal(model, otherModel.model) &&
                Objects.equal(barcodeFormats, otherModel.barcodeFormats) &&
                Objects.equal(barcodeTypes, otherModel.barcodeTypes);
    }

    @Override
    public int hashCode() {
        // The null slot adds 0 but still counts as a position, so each later field is weighted by
        // one more factor of 31.
        return Arrays.hashCode(new Object[]{settings,
                null,
                enabled,
                config,
                model,
                barcodeFormats,
                barcodeTypes});
    }

}
