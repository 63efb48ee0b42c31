// Stand-in for Crashlytics' report model (firebase-crashlytics is not served by Maven Central): only the
// pieces that the tree's merged classes build and hand on: a report's attached files, a session event, a
// thread, a loaded binary, a native library's build id, a custom attribute and a stack frame.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CrashlyticsReport {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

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

    /** One event of a session: when, what kind, and its log line (null without one). */
    public static final class Event {
      public final long timestamp;
      public final String type;
      public final String log;

      public Event(long timestamp, String type, String log) {
        this.timestamp = timestamp;
        this.type = type;
        this.log = log;
      }

      public static final class Application {
        private Application() {}

        public static final class Execution {
          private Execution() {}

          /** One thread of a crash: its name, importance and stack frames. */
          public static final class Thread {
            public final String name;
            public final int importance;
            public final ImmutableList<Frame> frames;

            public Thread(String name, int importance, ImmutableList<Frame> frames) {
              this.name = name;
              this.importance = importance;
              this.frames = frames;
            }
          }

          /** A loaded binary: where it sits, its size, its name and its build uuid (null if unknown). */
          public static final class BinaryImage {
            public final long baseAddress;
            public final long size;
            public final String name;
            public final String uuid;

            public BinaryImage(long baseAddress, long size, String name, String uuid) {
              this.baseAddress = baseAddress;
              this.size = size;
              this.name = name;
              this.uuid = uuid;
            }
          }
        }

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
