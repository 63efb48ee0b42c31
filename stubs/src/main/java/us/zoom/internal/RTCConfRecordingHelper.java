package us.zoom.internal;

public class RTCConfRecordingHelper {
}
