/*
 * Posts one protobuf request body per call to a fixed URL as gzip-compressed
 * application/x-protobuf and reads the whole reply into a byte array. The connection is wrapped by
 * FirebasePerfUrlConnection.instrument and may be adjusted by the request decorator before the
 * body is written. In every outcome, send reports the status code, URL, reply bytes and any
 * IOException to request.complete, then disconnects. The calling thread blocks for the whole
 * exchange.
 */
package heap.dispatch;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.protobuf.MessageLite;

import heap.support.GzipRequestEncoder;
import heap.support.Request;
import heap.support.RequestDecorator;
import heap.support.RequestEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

public class HttpBatchSender<REQ extends MessageLite, RES extends MessageLite> {

  public final int connectTimeoutMs;
  public final int readTimeoutMs;
  public final RequestEncoder encoder;
  public final URL url;

  public final RequestDecorator<REQ, RES> requestDecorator;

  public HttpBatchSender(URL url, int connectTimeoutMs, int readTimeoutMs,
      RequestDecorator<REQ, RES> requestDecorator) {
    this.url = url;
    // -1 selects a default of 120 000 ms for either timeout; any other value is used as given, and
    // 0 means no timeout to HttpURLConnection.
    this.connectTimeoutMs = connectTimeoutMs == -1 ? (int) TimeUnit.SECONDS.toMillis(120)
        : connectTimeoutMs;
    this.readTimeoutMs = readTimeoutMs == -1 ? (int) TimeUnit.SECONDS.toMillis(120)
        : readTimeoutMs;
    this.requestDecorator = requestDecorator;
    this.encoder = new GzipRequestEncoder();
  }

  public void send(Request<REQ, RES> request) {
    // If openConnection or writing fails, complete receives -1 and null output together with the
    // IOException.
    int statusCode = -1;
    byte[] output = null;
    HttpURLConnection connection = null;
    IOException exception = null;

    try {
      connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
      connection.setConnectTimeout(connectTimeoutMs);
      connection.setReadTimeout(readTimeoutMs);
      connection.setInstanceFollowRedirects(true);
      connection.setRequestProperty("Content-Type", "application/x-protobuf");
      connection.setRequestProperty("Content-Encoding", "gzip");
      if (requestDecorator != null) {
        ((com.heapanalytics.android.eventdef.a_2) requestDecorator).a(connection, (Request) request);
      }
      Objects.requireNonNull(encoder);
      connection.setDoOutput(true);
      // Closing the GZIPOutputStream writes the gzip trailer before getResponseCode is called;
      // asking for the code first would leave the body incomplete.
      try (OutputStream outputStream = new GZIPOutputStream(connection.getOutputStream())) {
        request.body.writeTo(outputStream);
      }
      statusCode = connection.getResponseCode();
      // For a 4xx or 5xx reply, getInputStream throws, so complete gets the real status code, null
      // output and that IOException.
      try (InputStream inputStream = connection.getInputStream()) {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
          byte[] buffer = new byte[4096];
          // Copies in 4096-byte chunks until read returns -1.
          for (int length = inputStream.read(buffer); length != -1;
               length = inputStream.read(buffer)) {
            outputStream.write(buffer, 0, length);
          }
          output = outputStream.toByteArray();
        }
      }
    } catch (IOException e) {
      Log.w("Heap", new StringBuilder()
          .append("Error connecting to ")
          .append(url)
          .append(": ")
          .append(e)
          .toString());
      exception = e;
    } finally {
      // Because this sits in finally, complete runs exactly once per send; a RuntimeException
      // still propagates after complete and disconnect.
      request.complete(statusCode, url, output, exception);
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
