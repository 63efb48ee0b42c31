/*
 * Immutable record of one queued admin request: retry count, whether the device is owned, an item
 * id and the raw command bytes.
 */
package app.core;

public final class Endpoint {
    public final int retries;
    public final boolean isDeviceOwned;
    public final String itemId;
    public final byte[] command;

    public Endpoint(int retries, boolean isDeviceOwned, String itemId, byte[] command) {
        this.retries = retries;
        this.isDeviceOwned = isDeviceOwned;
        this.itemId = itemId;
        this.command = command;
    }

    @Override
    public String toString() {
        // Only the command's length is printed, not its bytes; a null command throws
        // NullPointerException here.
        return SettingsHelper.startBuilder("AdminQueueRequest(retries=").append(this.retries).append(", isDeviceOwned=").append(this.isDeviceOwned).append(", itemId=").append(this.itemId).append(", commandSize=").append(this.command.length).append(')').toString();
    }
}
