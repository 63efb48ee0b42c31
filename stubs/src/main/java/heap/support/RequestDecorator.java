// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): what adds to a
// request's connection before it is sent (the sender casts it to the SDK's eventdef.a_2).
package heap.support;

import com.google.protobuf.MessageLite;

public interface RequestDecorator<REQ extends MessageLite, RES extends MessageLite> {
}
