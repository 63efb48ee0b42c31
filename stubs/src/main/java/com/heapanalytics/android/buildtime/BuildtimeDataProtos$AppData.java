// Stand-in for Heap's build-time data message (com.heapanalytics.android.buildtime; not in the
// served heap-android-client 1.1.1), under the names app.config2.BuildtimeConfig reads: the app's
// settings as the Heap build plugin writes them, a protobuf message parsed from a stream. Field
// numbers are this stand-in's own: 1 build flavor, 2 BuildConfig package, 3 debug build,
// 4 capture advertiser id, 5 capture Android id, 6 capture enabled, 7 library version,
// 8 text capture disabled.
package com.heapanalytics.android.buildtime;

import com.google.protobuf.BoolValue;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.StringValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public final class BuildtimeDataProtos$AppData {
    private StringValue buildFlavor;
    private String buildConfigPkgName = "";
    private boolean debugBuild;
    private boolean captureAdvertiserId;
    private BoolValue captureAndroidId;
    private boolean captureEnabled;
    private String libraryVersion = "";
    private boolean textCaptureDisabled;

    /** Parses the message from the stream, to its end. */
    public static BuildtimeDataProtos$AppData E(InputStream input) {
        BuildtimeDataProtos$AppData data = new BuildtimeDataProtos$AppData();
        CodedInputStream in = CodedInputStream.newInstance(input);
        try {
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                switch (tag >>> 3) {
                    case 1: data.buildFlavor = in.readMessage(StringValue.parser(), ExtensionRegistryLite.getEmptyRegistry()); break;
                    case 2: data.buildConfigPkgName = in.readString(); break;
                    case 3: data.debugBuild = in.readBool(); break;
                    case 4: data.captureAdvertiserId = in.readBool(); break;
                    case 5: data.captureAndroidId = in.readMessage(BoolValue.parser(), ExtensionRegistryLite.getEmptyRegistry()); break;
                    case 6: data.captureEnabled = in.readBool(); break;
                    case 7: data.libraryVersion = in.readString(); break;
                    case 8: data.textCaptureDisabled = in.readBool(); break;
                    default: in.skipField(tag);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data;
    }

    /** Whether a build flavor was written. */
    public boolean C() {
        return buildFlavor != null;
    }

    public StringValue u() {
        return buildFlavor == null ? StringValue.getDefaultInstance() : buildFlavor;
    }

    public String v() {
        return buildConfigPkgName;
    }

    public boolean B() {
        return debugBuild;
    }

    public boolean w() {
        return captureAdvertiserId;
    }

    /** Whether the capture-Android-id setting was written. */
    public boolean D() {
        return captureAndroidId != null;
    }

    public BoolValue x() {
        return captureAndroidId == null ? BoolValue.getDefaultInstance() : captureAndroidId;
    }

    public boolean z() {
        return captureEnabled;
    }

    public String A() {
        return libraryVersion;
    }

    public boolean y() {
        return textCaptureDisabled;
    }
}
