// Stand-in for the video SDK's ListenerList (not in the tree): a copy-on-write list of listeners.
package us.zoom.androidlib.util;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList {
    private final CopyOnWriteArrayList<IListener> listeners = new CopyOnWriteArrayList<>();

    public void add(IListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void remove(IListener listener) {
        listeners.remove(listener);
    }

    public void clear() {
        listeners.clear();
    }

    public IListener[] getAll() {
        return listeners.toArray(new IListener[0]);
    }
}
