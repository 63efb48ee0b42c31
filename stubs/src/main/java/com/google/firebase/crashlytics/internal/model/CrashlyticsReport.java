// Stand-in for Crashlytics' report model (firebase-crashlytics is not served by Maven Central): only the
// pieces that the tree's merged classes build and hand on: a report's attached files, a native library's
// build id, a custom attribute and a stack frame.
package com.google.firebase.crashlytics.internal.model;

import java.util.ArrayList;
import java.util.List;

public class CrashlyticsReport {
  /** The files attached to this report. */
  public final List<FilesPayload.File> files = new ArrayList<>();

  public static final class FilesPayload {
    private FilesPayload() {}

    /** One attached file: its name and bytes. */
    public static final class File {
      public final String filename;
      public final byte[] contents;

      public File(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
      }
    }
  }

  public static final class Session {
    private Session() {}

    public static final class Event {
      private Event() {}

      public static final class Application {
        private Application() {}

        /** A native library's build id for one CPU architecture. */
        public static final class BuildIdMappingForArch {
          public final String arch;
          public final String libraryName;
          public final String buildId;

          public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
            this.arch = arch;
            this.libraryName = libraryName;
            this.buildId = buildId;
          }
        }
      }
    }
  }

  /** A key and its value, as set by the app. */
  public static final class CustomAttribute {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
      this.key = key;
      this.value = value;
    }
  }

  /** One frame of a stack trace. */
  public static final class Frame {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame(long pc, String symbol, String file, long offset, int importance) {
      this.pc = pc;
      this.symbol = symbol;
      this.file = file;
      this.offset = offset;
      this.importance = importance;
    }
  }
}
