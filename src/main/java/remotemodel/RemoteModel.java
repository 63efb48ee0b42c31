package remotemodel;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.model.BaseModel;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Objects;

import com.google.common.base.MoreObjects;

/**
 * The abstract remote model object.
 */
public abstract class RemoteModel {

    static {
        // Runs once when the class is first loaded. Each EnumMap keyed by BaseModel is built and
        // then not kept.
        new EnumMap<>(BaseModel.class);
        new EnumMap<>(BaseModel.class);
    }

    /**
     * Returns a boolean indicating whether some given object is equal to this.
     *
     * @param obj the object to be tested for equality to this object.
     * @return a boolean indicating whether or not some other object is equal to this.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is always equal. Any object that is not a RemoteModel, including
        // null, is unequal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteModel)) {
            return false;
        }

        RemoteModel remoteModel = (RemoteModel) obj;
        Objects.requireNonNull(remoteModel);
        return com.google.common.base.Objects.equal(null, null) && com.google.common.base.Objects.equal(null, null)
                && com.google.common.base.Objects.equal(null, null);
    }

    /**
     * Returns a hash code value for the model.
     *
     * @return a hash code value for this model.
     */
    @Override
    public int hashCode() {
        // Every instance gets the same hash, since all three slots are null: 31*(31*(31*1+0)+0)+0
        // = 29791.
        return Arrays.hashCode(new Object[]{null, null, null});
    }

    /**
     * Returns the string representation of the model.
     *
     * @return the string representation of this model.
     */
    @Override
    @RecentlyNonNull
    public String toString() {
        // The output names three fields, and each is given a null value.
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper("RemoteModel");
        builder.add("modelName", null);
        builder.add("baseModel", null);
        builder.add("modelType", null);
        return builder.toString();
    }

}
