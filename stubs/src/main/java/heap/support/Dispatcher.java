// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): the loop that
// uploads stored events.
package heap.support;

public interface Dispatcher {
  void shutdown();
}
