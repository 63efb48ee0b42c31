// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1): the request
// decorator the HTTP sender calls with the connection before writing the body.
package com.heapanalytics.android.eventdef;

import heap.support.Request;
import heap.support.RequestDecorator;
import java.net.HttpURLConnection;

public interface a_2 extends RequestDecorator {
  void a(HttpURLConnection connection, Request request);
}
