/*
 * Declares four ranks, with ordinals None 0, High 1, Medium 2, Low 3.
 */
package us.zoom.contactscenter.data;

public enum DeviceModelRank {
    None,
    High,
    Medium,
    Low
}
