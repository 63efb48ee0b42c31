// Stand-in for an unidentified R8-renamed library class; candidates: ExoPlayer's AnalyticsListener
// (Key its EventTime) and one of its callbacks of an event time and one value, which one not shown;
// nothing in the build creates or posts it; app.camera.MultiCallback's invoke calls handle.
package app.analytics;

import app.media.TestAudioDeviceHelperImpl;

public interface Registry {
  void handle(Key key, TestAudioDeviceHelperImpl value);

  abstract class Key {}
}
