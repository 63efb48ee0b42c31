/*
 * Models the lock's state as a closed set of Parcelable subtypes, each fixing its own state text
 * and carrying an optional alias that is exposed as stateAlias. Every subtype writes only its
 * alias to a Parcel, and the concrete type is restored by its own CREATOR, so the state text never
 * travels and is rebuilt by the constructor. The Creator classes are reached through the static
 * CREATOR fields, which Android looks up by name when reading a Parcelable back.
 */
package com.miroro.inhome.data.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the potential states of the Smart Lock. Disconnected and Connecting describe the
 * connection to the lock and are included alongside the lock states.
 */
sealed class LockState(val state: String, val stateAlias: String?) : Parcelable {
    /**
     * Fallback state. The alias given here is both the data-class property used for equality and
     * the stateAlias of the base class, so Unknown("x") equals another Unknown("x") but never
     * equals Locked("x").
     */
    data class Unknown(val alias: String? = null) : LockState("unknown", alias) {
        /**
         * No file descriptors are written, so no content flags are reported.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the single nullable alias. A null alias is written as a null string and read back
         * as null, so the round trip keeps it. The write order here must match the read in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        /**
         * Rebuilds Unknown from the one string that writeToParcel stored.
         */
        class Creator : Parcelable.Creator<Unknown> {
            /**
             * Returns an array of the requested size filled with nulls, as the Parcelable.Creator
             * contract expects; a size of 0 gives an empty array.
             */
            override fun newArray(size: Int): Array<Unknown?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Unknown {
                val unknown = Unknown(alias = parcel.readString())
                return unknown
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Same layout as Unknown: only the alias is parcelled, and the state text "locked" comes from
     * the constructor.
     */
    data class Locked(val alias: String? = null) : LockState("locked", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Locked> {
            override fun newArray(size: Int): Array<Locked?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Locked {
                val locked = Locked(alias = parcel.readString())
                return locked
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    data class Unlocked(val alias: String? = null) : LockState("unlocked", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Unlocked> {
            override fun newArray(size: Int): Array<Unlocked?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Unlocked {
                val unlocked = Unlocked(alias = parcel.readString())
                return unlocked
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    data class Locking(val alias: String? = null) : LockState("locking", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Locking> {
            override fun newArray(size: Int): Array<Locking?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Locking {
                val locking = Locking(alias = parcel.readString())
                return locking
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    data class Unlocking(val alias: String? = null) : LockState("unlocking", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Unlocking> {
            override fun newArray(size: Int): Array<Unlocking?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Unlocking {
                val unlocking = Unlocking(alias = parcel.readString())
                return unlocking
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    data class Jammed(val alias: String? = null) : LockState("jammed", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Jammed> {
            override fun newArray(size: Int): Array<Jammed?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Jammed {
                val jammed = Jammed(alias = parcel.readString())
                return jammed
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Because this type is named Error, it shadows kotlin.Error inside LockState, so code in that
     * scope that means the standard class needs its full name.
     */
    data class Error(val alias: String? = null) : LockState("error", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Error> {
            override fun newArray(size: Int): Array<Error?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Error {
                val error = Error(alias = parcel.readString())
                return error
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Describes the connection rather than the lock. Its state text is display-style ("Not
     * connected") rather than a lowercase keyword, and it matches the status text of
     * LockStatus.Offline.
     */
    data class Disconnected(val alias: String? = null) : LockState("Not connected", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Disconnected> {
            override fun newArray(size: Int): Array<Disconnected?> {
                return Array(size) { null }
            }

            /**
             * The subtype is chosen by which CREATOR is used, not by anything stored, so a Parcel
             * written by Disconnected must be read with this Creator.
             */
            override fun createFromParcel(parcel: Parcel): Disconnected {
                val disconnected = Disconnected(alias = parcel.readString())
                return disconnected
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Also a connection state. Its text "Connecting..." keeps the trailing dots, so any comparison
     * against state must use the exact string.
     */
    data class Connecting(val alias: String? = null) : LockState("Connecting...", alias) {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            with(out) {
                writeString(alias)
            }
        }

        class Creator : Parcelable.Creator<Connecting> {
            override fun newArray(size: Int): Array<Connecting?> {
                return Array(size) { null }
            }

            override fun createFromParcel(parcel: Parcel): Connecting {
                val connecting = Connecting(alias = parcel.readString())
                return connecting
            }
        }

        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }
}
