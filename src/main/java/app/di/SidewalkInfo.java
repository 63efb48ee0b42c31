/*
 * Holds four status flags (active, pending activation, pending deactivation and reachable), with
 * value equality, hashing, text output and Android parcelling. writeToParcel and CREATOR move the
 * flags as four ints in a fixed order. equals and hashCode both use all four fields, so equal
 * objects hash alike.
 */
package app.di;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.SettingsHelper;

public final class SidewalkInfo implements Parcelable {
    public final boolean isActive;
    
    public final boolean isPendingActivation;
    
    public final boolean isPendingDeactivation;
    
    public final boolean isReachable;
    
    public SidewalkInfo(boolean isActive, boolean isPendingActivation, boolean isPendingDeactivation, boolean isReachable) {
        this.isActive = isActive;
        this.isPendingActivation = isPendingActivation;
        this.isPendingDeactivation = isPendingDeactivation;
        this.isReachable = isReachable;
    }


    public static final Parcelable.Creator<SidewalkInfo> CREATOR = new Parcelable.Creator<SidewalkInfo>() {
        @Override
        public SidewalkInfo createFromParcel(Parcel in) {
            // Reads the four ints in write order, and any nonzero value counts as true.
            return new SidewalkInfo(in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public SidewalkInfo[] newArray(int size) {
            return new SidewalkInfo[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof SidewalkInfo))
            return false;
        // Compares field by field in declaration order and stops at the first difference.
        if (isActive != ((SidewalkInfo) other).isActive)
            return false;
        if (isPendingActivation != ((SidewalkInfo) other).isPendingActivation)
            return false;
        if (isPendingDeactivation != ((SidewalkInfo) other).isPendingDeactivation)
            return false;
        return isReachable == ((SidewalkInfo) other).isReachable;
    }

    @Override
    public int hashCode() {
        // Folds the flags as 0 or 1 in base 31, in field order. All true gives
        // ((1*31+1)*31+1)*31+1 = 30784, and all false gives 0.
        int result = (isActive ? 1 : 0);
        result = result * 31 + (isPendingActivation ? 1 : 0);
        result = result * 31 + (isPendingDeactivation ? 1 : 0);
        result = result * 31 + (isReachable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("SidewalkInfo(isActive=").append(isActive)
                        .append(", isPendingActivation=").append(isPendingActivation)
                        .append(", isPendingDeactivation=").append(isPendingDeactivation)
                        .append(", isReachable=").append(isReachable).append(')').toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each flag is written as an int of 1 or 0, in the order CREATOR reads them back.
        out.writeInt(isActive ? 1 : 0);
        out.writeInt(isPendingActivation ? 1 : 0);
        out.writeInt(isPendingDeactivation ? 1 : 0);
        out.writeInt(isReachable ? 1 : 0);
    }
}
