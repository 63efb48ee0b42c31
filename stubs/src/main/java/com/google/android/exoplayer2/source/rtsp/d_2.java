// Stand-in for ExoPlayer's RTSP client (R8 name d_2; exoplayer-rtsp is not served by Maven Central),
// with its message listener c_2 and request sender d_3: the fields and steps that
// app.camera3.ActionRunnable's kind 9 (the listener's handling of a received message) uses. Nothing
// in the tree creates a client, so the steps that set up tracks, start playback, build and send
// requests are abstract.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.exoplayer2.C;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import rtspmessage.RtspAuthenticationInfo;
import rtspmessage.RtspDescribeResponse;
import rtspmessage.RtspMessageChannel;
import rtspmessage.RtspPlayResponse;
import rtspmessage.RtspRequest;

public abstract class d_2 {
  /** The session listener: the media period's f_2.b_2. */
  public Object a;
  /** The user agent sent with each message. */
  public String c;
  /** Requests sent and not yet answered, by CSeq. */
  public final SparseArray<RtspRequest> g = new SparseArray<>();
  public d_3 h_3;
  /** The session URI, without user info. */
  public Uri i;
  public RtspMessageChannel j;
  /** The user and password from the URI, or null. */
  public h.RtspAuthUserInfo k;
  /** The session id, once a SETUP is answered. */
  public String l;
  /** The keep-alive step once playing; null before. */
  public Object m;
  /** The authentication the server asked for in a 401. */
  public RtspAuthenticationInfo n;
  /** The state: -1 uninitialized, 0 init, 1 ready, 2 playing. */
  public int o = -1;
  /** Whether a 401 has been answered with credentials. */
  public boolean q;
  /** Whether a PAUSE is sent and not yet answered. */
  public boolean r;
  /** The position to seek to once paused, in microseconds, or C.TIME_UNSET. */
  public long s = C.TIME_UNSET;

  /** Reports an error to the session listener. */
  public static void a(d_2 client, RtspMediaSource.RtspPlaybackException error) {
    String message = error.getMessage();
    ((f_2.b_2) client.a).b(message == null ? "" : message, error);
  }

  /** Logs a message sent or received. */
  public static void b(d_2 client, List<String> message) {
    if (Log.isLoggable("RtspClient", Log.DEBUG)) {
      Log.d("RtspClient", String.join("\n", message));
    }
  }

  /** Sets up the next track, or starts playback once all are set up. */
  public abstract void c();

  /** Starts playback from the position, in milliseconds. */
  public abstract void g(long positionMs);

  /** The listener for messages received on the channel. */
  public abstract static class c_2 {
    public final d_2 this$0;

    protected c_2(d_2 client) {
      this.this$0 = client;
    }

    public abstract void a(RtspDescribeResponse response);

    public abstract void b(RtspPlayResponse response);
  }

  /** Builds and sends the client's requests. */
  public abstract static class d_3 {
    public final d_2 this$0;
    /** The CSeq of the next request. */
    public int a;

    protected d_3(d_2 client) {
      this.this$0 = client;
    }

    /** A request with the user agent, CSeq, session and authorization headers. */
    public abstract RtspRequest a(int method, String sessionId, ImmutableMap<String, String> headers, Uri uri);

    /** Sends the last request again with a new CSeq. */
    public abstract void b();

    /** Sends the request and keeps it until it is answered. */
    public abstract void c(RtspRequest request);
  }
}
