/*
 * Four signal colours, with Unknown at ordinal zero ahead of Red, Yellow and Green.
 */
package app.di;

public enum SignalColor {
  Unknown,
  Red,
  Yellow,
  Green
}
