/*
 * Holds a nullable answer and extra and implements Parcelable by hand. writeToParcel and
 * createFromParcel must keep the same order, answer then extra, or the values come back swapped.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingAnswer(

    val answer: String?,
    val extra: String?

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(answer)
        out.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OnBoardingAnswer> {
        override fun createFromParcel(parcel: Parcel): OnBoardingAnswer {
            return OnBoardingAnswer(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OnBoardingAnswer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingAnswer> = Creator()
    }
}
