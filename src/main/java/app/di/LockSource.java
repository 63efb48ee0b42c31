/*
 * Fifteen constants naming where a lock event came from, with UNKNOWN at ordinal zero.
 */
package app.di;

public enum LockSource {
  UNKNOWN,
  MANUAL,
  BLE,
  HOME_KIT,
  CONSOLE,
  AUTO_LOCK,
  INTERNAL,
  APPROACH_TO_UNLOCK,
  NFC,
  WEAVE,
  TOUCH,
  SIDEWALK,
  RING,
  ALEXA,
  KEYPAD
}
