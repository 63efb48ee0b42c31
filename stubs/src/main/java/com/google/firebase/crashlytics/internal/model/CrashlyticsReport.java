// Stand-in for Crashlytics' report model (firebase-crashlytics is not served by Maven Central): only the
// pieces that the tree's merged classes build and hand on: a report's attached files, a custom attribute
// and a stack frame.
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
