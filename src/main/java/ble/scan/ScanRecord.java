/*
 * Empty marker interface with an empty nested marker for parts.
 */
package ble.scan;

public interface ScanRecord {
    interface ScanRecordPart {
    }
}
