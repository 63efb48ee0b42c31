/*
 * Defines the fixed instruction sets a carousel can show, each with its list of steps, a title
 * string resource and an action. They are Parcelable so they can travel in fragment arguments. The
 * only set here is FennoNixInstructions, a singleton whose parcel form carries no data.
 */
package com.miroro.inhome.lock.instructions

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import carousel.InstructionStep
import com.miroro.inhome.R

sealed class InstructionsType(
    val steps: List<InstructionStep>,
    @StringRes val titleRes: Int,
    var onAction: () -> Unit,
) :
    Parcelable {

        object FennoNixInstructions : InstructionsType(
            listOf(
                InstructionStep(
                    R.drawable.ic_infocircle,
                    R.string.fennoNixInstructionsIntro,
                    true
                ),
                InstructionStep(
                    R.drawable.door_installation_1,
                    R.string.fennoNixInstructions1
                ),
                InstructionStep(
                    R.drawable.door_installation_2,
                    R.string.fennoNixInstructions2
                ),
                InstructionStep(
                    R.drawable.door_installation_3,
                    R.string.fennoNixInstructions3
                ),
                InstructionStep(2131231060, R.string.fennoNixInstructions4)
            ),
            R.string.got_it, {}
        ) {
            // Exposed as a static field, because Android's Parcelable lookup expects a CREATOR on
            // the class.
            @JvmField
            val CREATOR: Parcelable.Creator<FennoNixInstructions> = FennoNixInstructionsCreator()

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)
            class FennoNixInstructionsCreator :
                Parcelable.Creator<FennoNixInstructions> {
                // Reads and ignores the marker int written by writeToParcel and returns the same
                // singleton. Unparceled values are therefore identical to FennoNixInstructions.
                override fun createFromParcel(parcel: Parcel) = let {
                    parcel.readInt()
                    FennoNixInstructions
                }

                override fun newArray(size: Int) = arrayOfNulls<FennoNixInstructions?>(size)
            }

        }

}
