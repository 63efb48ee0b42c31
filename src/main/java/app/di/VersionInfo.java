/*
 * Holds a build configuration, a build type and an AppVersion as one value, with equals, hashCode
 * and toString over all three fields. Both enums end in UNKNOWN.
 */
package app.di;

import app.core.AppVersion;
import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo {

    public final BuildConfig buildConfig;

    public final BuildType buildType;

    public final AppVersion version;

    public enum BuildConfig {
        DEBUG,
        INTERNAL,
        RELEASE,
        UNKNOWN,
    }

    public enum BuildType {
        DEV,
        CI,
        RELEASE,
        UNKNOWN,
    }

    public VersionInfo(BuildConfig buildConfig, BuildType buildType, AppVersion version) {
        this.buildConfig = buildConfig;
        this.buildType = buildType;
        this.version = version;
    }

    @Override
    public String toString() {
        return String.format("VersionInfo(buildConfig=%s, buildType=%s, version=%s)", this.buildConfig, this.buildType, this.version);
    }

    @Override
    public int hashCode() {
        // Folds config, type and version with 31. All three are dereferenced, so none may be null
        // when hashing.
        return (((this.buildConfig.hashCode() * 31) + this.buildType.hashCode()) * 31) + this.version.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionInfo)) {
            return false;
        }
        VersionInfo versioninfo = (VersionInfo) other;
        // Enum constants are compared by reference; only the AppVersion goes through equals.
        if (this.buildConfig != versioninfo.buildConfig) {
            return false;
        }
        if (this.buildType != versioninfo.buildType) {
            return false;
        }
        return Intrinsics.areEqual(this.version, versioninfo.version);
    }
}
