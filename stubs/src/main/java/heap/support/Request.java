// Stand-in for an internal class of the Heap SDK (a later Heap than the served 1.1.1, which has no
// such class): one protobuf message to send and the callback that gets the server's answer, read as
// the Empty message that Heap's upload endpoints answer with.
package heap.support;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.heapanalytics.__shaded__.com.google.protobuf.Empty;
import java.net.URL;

public class Request<REQ extends MessageLite, RES extends MessageLite> {
  public final REQ body;
  public final Callback callback;

  public Request(REQ body, Callback callback) {
    this.body = body;
    this.callback = callback;
  }

  /** Hands the callback the answer: no body (a failure before one came) gives a null response. */
  public void complete(int statusCode, URL url, byte[] output, Exception exception) {
    MessageLite response = null;
    if (output != null) {
      try {
        response = Empty.parseFrom(output);
      } catch (InvalidProtocolBufferException e) {
        if (exception == null) {
          exception = e;
        }
      }
    }
    callback.onResponse(statusCode, url, response, exception);
  }

  public interface Callback {
    void onResponse(int code, URL url, MessageLite response, Exception exception);
  }
}
