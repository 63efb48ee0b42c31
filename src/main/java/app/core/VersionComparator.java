package app.core;

import app.di.Version;

/** Orders firmware versions (in no file; written from its callers, which check for a newer target). */
public final class VersionComparator {
    private VersionComparator() {
    }

    /** Compares by major, minor, patch, then build: negative, zero or positive as first is older, the same or newer. */
    public static int compare(Version first, Version second) {
        if (first.major != second.major) return Integer.compare(first.major, second.major);
        if (first.minor != second.minor) return Integer.compare(first.minor, second.minor);
        if (first.patch != second.patch) return Integer.compare(first.patch, second.patch);
        return Integer.compare(first.build, second.build);
    }
}
