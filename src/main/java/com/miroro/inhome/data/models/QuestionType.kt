/*
 * Models the answer format of a question as a closed set of Parcelable subtypes, each with its own
 * CREATOR. No subtype writes a marker for which subtype it is, so whoever reads a QuestionType
 * back from a Parcel must already know the subtype and call its matching CREATOR. The collection
 * subtypes write an element count followed by each element's own record. Each createFromParcel
 * reads those values in the same order, so the Parcel position stays aligned.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

sealed class QuestionType : Parcelable {

    class SuggestionIfYes(val suggestion: String) : QuestionType() {
        companion object CREATOR : Parcelable.Creator<SuggestionIfYes> {
            override fun createFromParcel(parcel: Parcel): SuggestionIfYes {
                // The !! throws if a null string was read, so suggestion must never be written as
                // null.
                return SuggestionIfYes(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SuggestionIfYes?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(suggestion)
        }

        override fun describeContents(): Int = 0
    }

    class TextIfYes(val hint: String) : QuestionType() {
        companion object CREATOR : Parcelable.Creator<TextIfYes> {
            override fun createFromParcel(parcel: Parcel): TextIfYes {
                // Like SuggestionIfYes, a null string in the parcel throws here.
                return TextIfYes(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TextIfYes?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(hint)
        }

        override fun describeContents(): Int = 0
    }

    class MultipleOptions(val deliveryLocations: Set<DeliveryLocation>) : QuestionType() {
        companion object CREATOR : Parcelable.Creator<MultipleOptions> {
            override fun createFromParcel(parcel: Parcel): MultipleOptions {
                val creator = DeliveryLocation.CREATOR
                val size = parcel.readInt()
                // Capacity comes from the size read from the parcel. A LinkedHashSet keeps the
                // written iteration order, so a set written as [A, B] comes back as [A, B].
                return MultipleOptions(LinkedHashSet<DeliveryLocation>(size).also { result ->
                    repeat(size) { result.add(creator.createFromParcel(parcel)) }
                })
            }

            override fun newArray(size: Int): Array<MultipleOptions?> = arrayOfNulls(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            val deliveryLocations = this.deliveryLocations
            // The count goes first because createFromParcel reads it to know how many element
            // records follow. A set of 2 writes 2, then two location records.
            out.writeInt(deliveryLocations.size)
            deliveryLocations.forEach { deliveryLocation: DeliveryLocation ->
                deliveryLocation.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    class MultipleOptionsWithText(val options: List<OptionText>) : QuestionType() {
        companion object CREATOR : Parcelable.Creator<MultipleOptionsWithText> {
            override fun createFromParcel(parcel: Parcel): MultipleOptionsWithText {
                val creator = parcelableCreator<OptionText>()
                val size = parcel.readInt()
                // Unlike the set variants, this is a List, so order and any duplicates survive the
                // round trip.
                return MultipleOptionsWithText(ArrayList<OptionText>(size).also { result ->
                    repeat(size) { result.add(creator.createFromParcel(parcel)) }
                })
            }

            override fun newArray(size: Int): Array<MultipleOptionsWithText?> = arrayOfNulls(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same count-then-elements layout as MultipleOptions, using each OptionText's own
            // writeToParcel.
            out.writeInt(options.size)
            options.iterator().forEach { optionText: OptionText ->
                optionText.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    class MultipleOptionsTwoColumns(val deliveryLocations: Set<DeliveryLocation>) : QuestionType() {
        companion object CREATOR : Parcelable.Creator<MultipleOptionsTwoColumns> {
            override fun createFromParcel(parcel: Parcel): MultipleOptionsTwoColumns {
                val creator = DeliveryLocation.CREATOR
                val size = parcel.readInt()
                // Same layout and ordering as MultipleOptions. Only the subtype differs.
                return MultipleOptionsTwoColumns(LinkedHashSet<DeliveryLocation>(size).also { result ->
                    repeat(size) { result.add(creator.createFromParcel(parcel)) }
                })
            }

            override fun newArray(size: Int): Array<MultipleOptionsTwoColumns?> = arrayOfNulls(size)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            val deliveryLocations = this.deliveryLocations
            out.writeInt(deliveryLocations.size)
            deliveryLocations.forEach { deliveryLocation: DeliveryLocation ->
                deliveryLocation.writeToParcel(out, flags)
            }
        }

        override fun describeContents(): Int = 0
    }

    object None : QuestionType() {
        override fun writeToParcel(parcel: Parcel, i: Int) {
            // This placeholder int is the whole payload of None. createFromParcel below must read
            // it back so the parcel position stays aligned.
            parcel.writeInt(1)
        }

        override fun describeContents() = 0

        @JvmField
        val CREATOR: Parcelable.Creator<None> = object : Parcelable.Creator<None> {
            override fun createFromParcel(source: Parcel): None {
                // The value is discarded. Reading it only advances past what writeToParcel wrote.
                source.readInt()
                return None
            }

            override fun newArray(size: Int): Array<None?> {
                return arrayOfNulls(size)
            }
        }
    }
}
