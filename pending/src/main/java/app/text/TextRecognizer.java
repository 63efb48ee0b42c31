package app.text;

import androidx.annotation.RecentlyNonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import frame.ImageFrame;

import java.io.Closeable;

import tasks.SchedulerQualifiers;

/**
 * Closes itself on ON_DESTROY, so once registered with a lifecycle it is released along with its
 * owner.
 */
public interface TextRecognizer extends Closeable, LifecycleObserver {

    SchedulerQualifiers<TextResult> fetch(@RecentlyNonNull ImageFrame frame);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();

}
