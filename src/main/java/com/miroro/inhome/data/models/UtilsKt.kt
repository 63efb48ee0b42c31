/*
 * Holds fixed labels for grocery box spots, entry devices, fridge spots, locks and keypads, and
 * turns label lists into sets of DeliveryLocation. Each set function maps its list again on every
 * call, so callers get a fresh set.
 */
package com.miroro.inhome.data.models

/**
 * Labels for where a grocery box is placed; fennoNixDefaultLocations lists them in the order
 * shown to callers.
 */
const val INSIDE_MY_YARD = "Inside my yard"
const val IN_MY_FRONT_YARD = "In my front yard"
const val NEAR_MY_FRONT_DOOR = "Near my front door"
const val NEAR_MY_GARAGE = "Near my garage"

const val ENTRY_DEVICE_LEVEL_LOCK = "Level Lock"
const val ENTRY_DEVICE_HOMEBASE = "Homebase"
const val ENTRY_DEVICE_MYQ = "myQ Smart Garage Control"
const val ENTRY_DEVICE_KEYPAD_DOOR = "Door keypad"
const val ENTRY_DEVICE_KEYPAD_GARAGE = "Garage keypad"
const val ENTRY_DEVICE_GENIE = "Genie or Aladdin Connect garage opener"

val defaultEntryOptions = listOf(ENTRY_DEVICE_LEVEL_LOCK, ENTRY_DEVICE_MYQ)
/**
 * Kotlin's toSet keeps insertion order, so the set iterates in defaultEntryOptions order; only two
 * of the six entry-device labels are offered.
 */
fun ENTRY_DEVICE_OPTIONS(): Set<DeliveryLocation> = defaultEntryOptions.map { DeliveryLocation(it) }.toSet()

val defaultLocations = listOf("Kitchen", "Garage")
fun FRIDGE_OPTIONS(): Set<DeliveryLocation> = defaultLocations.map { DeliveryLocation(it) }.toSet()

val fennoNixDefaultLocations = listOf(NEAR_MY_FRONT_DOOR, NEAR_MY_GARAGE, IN_MY_FRONT_YARD, INSIDE_MY_YARD)
fun GROCERY_BOX_OPTIONS(): Set<DeliveryLocation> = fennoNixDefaultLocations.map { DeliveryLocation(it) }.toSet()

val lockLocations = listOf("Front door", "Back door", "Side door", "Garage door")
fun LOCK_LOCATIONS(): Set<DeliveryLocation> = lockLocations.map { DeliveryLocation(it) }.toSet()
val defaultKeypadLocations = listOf("Garage", "Front door", "Side door", "Back door")
/**
 * Built once when the file loads, unlike the functions above; it spells out
 * defaultKeypadLocations' labels in the same order instead of mapping that list.
 */
val KEYPAD_LOCATION_OPTIONS = setOf(
    DeliveryLocation("Garage"),
    DeliveryLocation("Front door"),
    DeliveryLocation("Side door"),
    DeliveryLocation("Back door")
)
/**
 * Plain strings, not DeliveryLocation values.
 */
val LOCATION_OPTIONS = setOf("Front door", "Back door", "Side door", "Garage door")
