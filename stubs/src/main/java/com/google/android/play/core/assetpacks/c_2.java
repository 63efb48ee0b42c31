// Stand-in for Play asset delivery's pack storage under its renamed name (Play asset delivery is
// served only by Google's Maven repository, which is not reachable here): the installed packs, one
// folder each under base, holding one folder per version; b gives the app's version.
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public VersionSource b;
    public File base;

    public interface VersionSource {
        int a();
    }

    /** The packs' folders (none when base is missing). */
    public List<File> h() {
        List<File> packs = new ArrayList<>();
        File[] files = base == null ? null : base.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    packs.add(file);
                }
            }
        }
        return packs;
    }

    /** The pack's newest (latest) or oldest version folder's number, -1 when it holds none. */
    public static int d(File pack, boolean latest) {
        int found = -1;
        File[] files = pack.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    int version = Integer.parseInt(file.getName());
                    if (found == -1 || (latest ? version > found : version < found)) {
                        found = version;
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return found;
    }

    /** Deletes the folder with everything in it. */
    public static void j(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                j(child);
            }
        }
        file.delete();
    }
}
