// Stand-in for Crashlytics' report JSON transform (firebase-crashlytics is not served by Maven Central):
// the parser type the tree's merged classes implement, the element parsers they call, and a report's
// JSON form (its attached files, each as filename and Base64 contents, the shape a file is parsed from).
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.io.StringWriter;

public final class CrashlyticsReportJsonTransform {
  /** Reads one value from a JSON reader. */
  public interface ObjectParser<T> {
    T parse(JsonReader reader) throws IOException;
  }

  /** A session event: "timestamp", "type" and the "log" object's "content"; other names are skipped. */
  public static CrashlyticsReport.Session.Event parseEvent(JsonReader reader) throws IOException {
    long timestamp = 0;
    String type = null;
    String log = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("timestamp")) {
        timestamp = reader.nextLong();
      } else if (name.equals("type")) {
        type = reader.nextString();
      } else if (name.equals("log")) {
        reader.beginObject();
        while (reader.hasNext()) {
          if (reader.nextName().equals("content")) {
            log = reader.nextString();
          } else {
            reader.skipValue();
          }
        }
        reader.endObject();
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return new CrashlyticsReport.Session.Event(timestamp, type, log);
  }

  /** A custom attribute: "key" and "value"; other names are skipped. */
  public static CrashlyticsReport.CustomAttribute parseCustomAttribute(JsonReader reader) throws IOException {
    String key = null;
    String value = null;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("key")) {
        key = reader.nextString();
      } else if (name.equals("value")) {
        value = reader.nextString();
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return new CrashlyticsReport.CustomAttribute(key, value);
  }

  /** A stack frame: "pc", "symbol", "file", "offset" and "importance"; other names are skipped. */
  public static CrashlyticsReport.Frame parseEventFrame(JsonReader reader) throws IOException {
    long pc = 0;
    String symbol = null;
    String file = null;
    long offset = 0;
    int importance = 0;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("pc")) {
        pc = reader.nextLong();
      } else if (name.equals("symbol")) {
        symbol = reader.nextString();
      } else if (name.equals("file")) {
        file = reader.nextString();
      } else if (name.equals("offset")) {
        offset = reader.nextLong();
      } else if (name.equals("importance")) {
        importance = reader.nextInt();
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    return new CrashlyticsReport.Frame(pc, symbol, file, offset, importance);
  }

  public String reportToJson(CrashlyticsReport report) {
    StringWriter out = new StringWriter();
    try (JsonWriter writer = new JsonWriter(out)) {
      writer.beginObject().name("files").beginArray();
      for (CrashlyticsReport.FilesPayload.File file : report.files) {
        writer.beginObject().name("filename").value(file.filename)
            .name("contents").value(Base64.encodeToString(file.contents, Base64.NO_WRAP)).endObject();
      }
      writer.endArray().endObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    return out.toString();
  }
}
