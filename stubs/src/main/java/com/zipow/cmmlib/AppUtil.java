// Stand-in for the meeting app's file helper (not in the tree): a new empty file's path in a folder.
package com.zipow.cmmlib;

import java.io.File;
import java.io.IOException;

public class AppUtil {
    public static String createTempFile(String prefix, String dir, String extension) {
        try {
            return File.createTempFile(prefix, "." + extension, new File(dir)).getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
