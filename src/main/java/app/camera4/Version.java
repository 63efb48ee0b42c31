/*
 * Splits the string once into integer parts and compares numerically, so "10.0" is newer than
 * "9.9" even though string order says otherwise.
 */
package app.camera4;

/**
 * A dotted version such as "5.1" or "10.0.2", compared part by part as numbers (a missing part
 * counts as 0); VersionInterval's bounds.
 */
public class Version {
    private final int[] parts;
    private final String text;

    public Version(String version) {
        text = version.trim();
        String[] pieces = text.split("\\.");
        parts = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            // A non-numeric or empty piece, as in "5.x" or "5..1", makes parseInt throw
            // NumberFormatException out of the constructor.
            parts[i] = Integer.parseInt(pieces[i].trim());
        }
    }

    private int compareTo(Version other) {
        // Example: "5.2" against "5.10" first differs at index 1, where 2 < 10, so "5.10" is
        // newer.
        for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return Integer.compare(mine, theirs);
            }
        }
        return 0;
    }

    public boolean isNewerThan(Version other) {
        return compareTo(other) > 0;
    }

    public boolean isNewerOrEqual(Version other) {
        return compareTo(other) >= 0;
    }

    @Override
    public String toString() {
        // Returns the trimmed input rather than a rebuilt string, so "05.1" prints as given.
        return text;
    }
}
