/*
 * Request callback whose constructor ignores its argument and whose onResponse only casts the
 * response to Empty; a non-null response of another type throws ClassCastException, while null
 * passes.
 */
package heap.dispatch;

import com.heapanalytics.__shaded__.com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.heapanalytics.android.internal.c0_2;

import heap.support.Request;

import java.net.URL;

/** A {@link Request.Callback callback} for {@link Empty} response type.  */
public class EmptyResponseCallback implements Request.Callback {

  public EmptyResponseCallback(c0_2 config) {
  }

  @Override
  public void onResponse(int code, URL url, MessageLite response, Exception exception) {
    Empty emptyResponse = (Empty) response;
  }
}
