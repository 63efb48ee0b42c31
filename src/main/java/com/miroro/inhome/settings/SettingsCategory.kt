/*
 * Models the entries of a settings screen as a closed set of Parcelable categories. Each one
 * carries the user profile plus whatever extra data that screen needs: a lock, a delivery question
 * and answer, a verification context, or a bridge number. Each subclass passes its title and its
 * profile to the base class. The title is a fixed string, or the lock's location for LockSettings,
 * or null for AdvancedAddDevice. Instances cross Android component boundaries through Parcel,
 * where writeToParcel writes fields in a fixed order and the subclass's CREATOR reads them back in
 * exactly that order, so the two must always be edited together. equals, hashCode and toString are
 * hand-written over each subclass's constructor fields only, never over the base title or profile.
 */
package com.miroro.inhome.settings

import android.os.Parcel
import android.os.Parcelable

import app.core.SettingsHelper

import com.miroro.inhome.data.models.DeliveryQuestion
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.OnBoardingAnswer
import com.miroro.inhome.data.models.UserProfile

/**
 * profile starts as the same object the subclass keeps in userProfile, but it is a var.
 * Reassigning it leaves userProfile unchanged, and equals, hashCode and writeToParcel all read
 * userProfile.
 */
sealed class SettingsCategory(
    val title: String?,
    var profile: UserProfile
) : Parcelable
{

	// Holds only the profile, so its parcel contains a single entry.
	class EntryInstructions(
		val userProfile: UserProfile
	) : SettingsCategory("Delivery details", userProfile)
	{
		companion object
		{
			// @JvmField exposes CREATOR as a static Java field, which is where Android's parcel
			// reader looks for a Parcelable's creator by that exact name.
			@JvmField
			val CREATOR: Parcelable.Creator<EntryInstructions> = object : Parcelable.Creator<EntryInstructions>
			{
				override fun createFromParcel(parcel: Parcel): EntryInstructions?
				{
					// The !! makes a parcel with a null profile fail with NullPointerException
					// instead of building a category without one. This class's loader is used to
					// resolve the nested UserProfile type.
					return EntryInstructions(
						userProfile = parcel.readParcelable<UserProfile>(
							EntryInstructions::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<EntryInstructions?>
				{
					// Returns an array of the requested length filled with nulls, as the
					// Parcelable.Creator contract expects.
					return arrayOfNulls(length)
				}
			}
		}

		/**
		 * Zero means the parcel carries no file descriptors; every subclass answers the same.
		 */
		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			// Subclasses are final, so a different category holding the same profile is never
			// equal to this one.
			if (other !is EntryInstructions) return false

			if (userProfile != other.userProfile) return false

			return true
		}

		override fun hashCode(): Int
		{
			// With one field the hash is just the profile's hash, which keeps it consistent with
			// equals comparing only userProfile.
			var result = userProfile.hashCode()
			return result
		}

		override fun toString(): String
		{
			// Builds the text by appending the profile and a closing parenthesis to what
			// SettingsHelper.startBuilder returns for the prefix.
			return SettingsHelper.startBuilder("EntryInstructions(userProfile=").append(userProfile)
				.append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			// The title is not written because CREATOR rebuilds it through the constructor.
			out.writeParcelable(userProfile, flags)
		}
	}

	// Same single-field parcel layout as EntryInstructions; only the type and title differ, so a
	// parcel must be read with the matching CREATOR.
	class PushNotifications(
		val userProfile: UserProfile
	) : SettingsCategory("Push notifications", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<PushNotifications> = object : Parcelable.Creator<PushNotifications>
			{
				override fun createFromParcel(parcel: Parcel): PushNotifications?
				{
					return PushNotifications(
						userProfile = parcel.readParcelable<UserProfile>(
							PushNotifications::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<PushNotifications?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is PushNotifications) return false

			if (userProfile != other.userProfile) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("PushNotifications(userProfile=").append(userProfile).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
		}
	}

	// The lock is optional here, unlike the keypad, garage, lock and WiFi categories.
	class About(
		val userProfile: UserProfile,
		val lock: Lock?
	) : SettingsCategory("About", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<About> = object : Parcelable.Creator<About>
			{
				override fun createFromParcel(parcel: Parcel): About?
				{
					// Reads the profile first and then the lock, the same order writeToParcel
					// uses.
					return About(
						userProfile = parcel.readParcelable<UserProfile>(
							About::class.java.classLoader
						)!!,
						lock = parcel.readParcelable<Lock>(
							About::class.java.classLoader
						)
					)
				}

				override fun newArray(length: Int): Array<About?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is About) return false

			if (userProfile != other.userProfile) return false
			if (lock != other.lock) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			// A missing lock contributes 0, so with lock null the result is 31 times the profile's
			// hash.
			result = 31 * result + (lock?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("About(userProfile=").append(userProfile).append(", lock=")
				.append(lock).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			// Written after the profile; swapping these two lines without swapping the reads would
			// mix up the fields when the parcel is read back.
			out.writeParcelable(lock, flags)
		}
	}

	// The lock is required, so the non-null hashCode on it is safe from a null receiver.
	class KeypadSettings(
		val userProfile: UserProfile,
		val lock: Lock
	) : SettingsCategory("Front door keypad", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<KeypadSettings> = object : Parcelable.Creator<KeypadSettings>
			{
				override fun createFromParcel(parcel: Parcel): KeypadSettings?
				{
					return KeypadSettings(
						userProfile = parcel.readParcelable<UserProfile>(
							KeypadSettings::class.java.classLoader
						)!!,
						lock = parcel.readParcelable<Lock>(
							KeypadSettings::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<KeypadSettings?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is KeypadSettings) return false

			if (userProfile != other.userProfile) return false
			if (lock != other.lock) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			// Combines the two hashes as 31 * profileHash + lockHash. For example, 2 and 5 give
			// 67.
			result = 31 * result + lock.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("KeypadSettings(userProfile=").append(userProfile).append(", lock=")
				.append(lock).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			out.writeParcelable(lock, flags)
		}
	}

	// Same required profile-then-lock layout as KeypadSettings; only the title and type differ.
	class GarageDoorSettings(
		val userProfile: UserProfile,
		val lock: Lock
	) : SettingsCategory("Garage opener", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<GarageDoorSettings> = object : Parcelable.Creator<GarageDoorSettings>
			{
				override fun createFromParcel(parcel: Parcel): GarageDoorSettings?
				{
					return GarageDoorSettings(
						userProfile = parcel.readParcelable<UserProfile>(
							GarageDoorSettings::class.java.classLoader
						)!!,
						lock = parcel.readParcelable<Lock>(
							GarageDoorSettings::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<GarageDoorSettings?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is GarageDoorSettings) return false

			if (userProfile != other.userProfile) return false
			if (lock != other.lock) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			result = 31 * result + lock.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("GarageDoorSettings(userProfile=").append(userProfile).append(", lock=")
				.append(lock).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			out.writeParcelable(lock, flags)
		}
	}

	// Single-field category with the same parcel layout as EntryInstructions.
	class Contact(
		val userProfile: UserProfile
	) : SettingsCategory("Contact", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact>
			{
				override fun createFromParcel(parcel: Parcel): Contact?
				{
					return Contact(
						userProfile = parcel.readParcelable<UserProfile>(
							Contact::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<Contact?>
				{
					return arrayOfNulls(length)
				}

			}
		}
		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is Contact) return false

			if (userProfile != other.userProfile) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("Contact(userProfile=").append(userProfile).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
		}
	}

	// Pairs a delivery question with the user's answer, which may be absent. The question itself
	// is required.
	class Question(
		val userProfile: UserProfile,
		val question: DeliveryQuestion,
		val answer: OnBoardingAnswer?
	) : SettingsCategory("Question", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<Question> = object : Parcelable.Creator<Question>
			{
				override fun createFromParcel(parcel: Parcel): Question?
				{
					// Reads the profile, then the question, then the answer, mirroring
					// writeToParcel. Only the answer may come back null.
					return Question(
						userProfile = parcel.readParcelable<UserProfile>(
							Question::class.java.classLoader
						)!!,
						question = parcel.readParcelable<DeliveryQuestion>(
							Question::class.java.classLoader
						)!!,
						answer = parcel.readParcelable<OnBoardingAnswer>(
							Question::class.java.classLoader
						))
				}

				override fun newArray(length: Int): Array<Question?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is Question) return false

			if (userProfile != other.userProfile) return false
			if (question != other.question) return false
			if (answer != other.answer) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			result = 31 * result + question.hashCode()
			// Chains the 31 multiplier over three fields, and a null answer adds 0. For example,
			// hashes 1, 2 and an absent answer give (31*1+2)*31 = 1023.
			result = 31 * result + (answer?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("Question(userProfile=").append(userProfile).append(", question=")
				.append(question).append(", answer=").append(answer).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			out.writeParcelable(question, flags)
			// A null answer is written as a null marker that readParcelable turns back into null.
			out.writeParcelable(answer, flags)
		}
	}

	// The title is read from lock.location when the object is built, so a rebuilt instance
	// recomputes it from the lock in the parcel.
	class LockSettings(
		val userProfile: UserProfile,
		val lock: Lock
	) : SettingsCategory(lock.location, userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<LockSettings> = object : Parcelable.Creator<LockSettings>
			{
				override fun createFromParcel(parcel: Parcel): LockSettings?
				{
					return LockSettings(
						userProfile = parcel.readParcelable<UserProfile>(
							LockSettings::class.java.classLoader
						)!!,
						lock = parcel.readParcelable<Lock>(
							LockSettings::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<LockSettings?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is LockSettings) return false

			if (userProfile != other.userProfile) return false
			if (lock != other.lock) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			result = 31 * result + lock.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("LockSettings(userProfile=").append(userProfile).append(", lock=").append(lock).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			out.writeParcelable(lock, flags)
		}
	}

	// Same required profile-then-lock layout as KeypadSettings.
	class WifiSettings(
		val userProfile: UserProfile,
		val lock: Lock
	) : SettingsCategory("WiFi Connection", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<WifiSettings> = object : Parcelable.Creator<WifiSettings>
			{
				override fun createFromParcel(parcel: Parcel): WifiSettings?
				{
					return WifiSettings(
						userProfile = parcel.readParcelable<UserProfile>(
							WifiSettings::class.java.classLoader
						)!!,
						lock = parcel.readParcelable<Lock>(
							WifiSettings::class.java.classLoader
						)!!)
				}

				override fun newArray(length: Int): Array<WifiSettings?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is WifiSettings) return false

			if (userProfile != other.userProfile) return false
			if (lock != other.lock) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			result = 31 * result + lock.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("WifiSettings(userProfile=").append(userProfile).append(", lock=")
				.append(lock).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			out.writeParcelable(lock, flags)
		}
	}

	// context is stored by its name rather than as a parcelable, using a presence flag.
	class ProfileSettings(
		val userProfile: UserProfile,
		val context: AgeVerificationContext?
	) : SettingsCategory("Profile", userProfile)
	{
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<ProfileSettings> = object : Parcelable.Creator<ProfileSettings>
			{
				override fun createFromParcel(parcel: Parcel): ProfileSettings?
				{
					return ProfileSettings(
						userProfile = parcel.readParcelable<UserProfile>(
							ProfileSettings::class.java.classLoader
						)!!,
						context = if (parcel.readInt() == 0) {
							null
						} else {
							AgeVerificationContext.valueOf(parcel.readString()!!)
						}
					)
				}

				override fun newArray(length: Int): Array<ProfileSettings?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is ProfileSettings) return false

			if (userProfile != other.userProfile) return false
			if (context != other.context) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			// A null context adds 0 to the combined hash.
			result = 31 * result + (context?.hashCode() ?: 0)
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("ProfileSettings(userProfile=").append(userProfile).append(", context=").append(context).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			// The layout is a flag, then an optional name. A null context writes only the int 0;
			// otherwise the int 1 is followed by the constant's name. The reader consumes exactly
			// the same entries.
			if (context == null) {
				out.writeInt(0)
			} else {
				out.writeInt(1)
				out.writeString(context.name)
			}
		}
	}

	// Has no display title. bridgeID is a plain int written in the middle of the parcel.
	class AdvancedAddDevice(val userProfile: UserProfile, val bridgeID: Int, val includeDeviceSague: IncludeDeviceSegue) : SettingsCategory(null, userProfile) {
		companion object
		{
			@JvmField
			val CREATOR: Parcelable.Creator<AdvancedAddDevice> = object : Parcelable.Creator<AdvancedAddDevice>
			{
				override fun createFromParcel(parcel: Parcel): AdvancedAddDevice?
				{
					return AdvancedAddDevice(
						userProfile = parcel.readParcelable<UserProfile>(
							AdvancedAddDevice::class.java.classLoader
						)!!,
						bridgeID = parcel.readInt(),
                        includeDeviceSague = parcel.readParcelable<IncludeDeviceSegue>(
                            AdvancedAddDevice::class.java.classLoader
                        )!!)
				}

				override fun newArray(length: Int): Array<AdvancedAddDevice?>
				{
					return arrayOfNulls(length)
				}
			}
		}

		override fun describeContents(): Int
		{
			return 0
		}

		override fun equals(other: Any?): Boolean
		{
			if (this === other) return true
			if (other !is AdvancedAddDevice) return false

			if (userProfile != other.userProfile) return false
			if (bridgeID != other.bridgeID) return false
			if (includeDeviceSague != other.includeDeviceSague) return false

			return true
		}

		override fun hashCode(): Int
		{
			var result = userProfile.hashCode()
			// The int is added directly rather than hashed. For example, a profile hash of 2 and
			// bridgeID 5 give 67 before the segue's hash is mixed in.
			result = 31 * result + bridgeID
			result = 31 * result + includeDeviceSague.hashCode()
			return result
		}

		override fun toString(): String
		{
			return SettingsHelper.startBuilder("AdvancedAddDevice(userProfile=").append(userProfile).append(", bridgeID=").append(bridgeID).append(", includeDeviceSague=").append(includeDeviceSague).append(')').toString()
		}

		override fun writeToParcel(out: Parcel, flags: Int)
		{
			out.writeParcelable(userProfile, flags)
			// Must stay between the profile and the segue to match the read order in CREATOR.
			out.writeInt(bridgeID)
			out.writeParcelable(includeDeviceSague, flags)
		}
	}
}
