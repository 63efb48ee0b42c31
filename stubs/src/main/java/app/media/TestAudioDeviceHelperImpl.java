// Stand-in for an unidentified R8-renamed library class; candidates: the value of one of ExoPlayer
// AnalyticsListener's callbacks of an event time and one value (see app.analytics.Registry);
// nothing in the build creates or posts it; app.camera.MultiCallback hands it on.
package app.media;

public abstract class TestAudioDeviceHelperImpl {}
