package app.di;

/**
 * A device's firmware version as the lock SDK's mappers pass it: major, minor, patch and build.
 */
public final class FirmwareVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final int build;

    public FirmwareVersion(int major, int minor, int patch, int build) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.build = build;
    }
}
