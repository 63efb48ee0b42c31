/*
 * Asynchronous text recognizer: fetch returns a Task for a frame's TextResult, and close runs on
 * lifecycle destroy once it is registered as an observer.
 */
package app.text;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import frame.ImageFrame;

import java.io.Closeable;

import com.google.android.gms.tasks.Task;

public interface TextRecognizer extends Closeable, LifecycleObserver {

    Task<TextResult> fetch(@RecentlyNonNull ImageFrame frame);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
