package app.di;

/**
 * The DFU image kinds, in the order of Nordic's DFU file types (DfuBaseService: TYPE_AUTO 0,
 * TYPE_SOFT_DEVICE 1, TYPE_BOOTLOADER 2, soft device and bootloader 3, TYPE_APPLICATION 4).
 * DfuTypeSwitchMap, the one class that names it, maps the first to its last branch.
 */
public enum DfuType {
    AUTO,
    SOFT_DEVICE,
    BOOTLOADER,
    SOFT_DEVICE_BOOTLOADER,
    APPLICATION
}
