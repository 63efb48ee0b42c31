package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import app.animation.AnimatedSettings;
import oblanex.internal.PackRecord;
import oblanex.internal.ValueProvider;
import com.google.android.play.core.assetpacks.j_2;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.microblink.metadata.detection.points.DisplayablePointsDetection;
import com.microblink.metadata.detection.points.PointsType;
import com.microblink.view.recognition.RecognizerRunnerView;
import com.miroro.inhome.R;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import io.reactivex.rxjava3.core.Scheduler;

import java.lang.ref.ReferenceQueue;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import overlay.OverlayComponent;
import recognition.RecognizerComponents;
import registry.ListenerRegistry;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskListener;

/**
 * What key and value hold depends on the constructor used. Each method casts them to the types of
 * one constructor, so calling it on an instance built another way throws ClassCastException.
 */
public class DetectionOverlayController
  implements CompletionListener, ValueProvider, OverlayComponent
{
  public Object key;
  public Object value;
  
  public DetectionOverlayController(Object paramObject1, Object paramObject2)
  {
    key = paramObject1;
    value = paramObject2;
  }
  
  /**
   * Setting a key listener on a TextView can reset its focusable flag and input type. Both are
   * read first and put back afterwards.
   */
  public void restoreEditTextState()
  {
    boolean bool = ((EditText)key).isFocusable();
    int i = ((EditText)key).getInputType();
    ((EditText)key).setKeyListener(((EditText)key).getKeyListener());
    ((EditText)key).setRawInputType(i);
    ((EditText)key).setFocusable(bool);
  }
  
  public void readStyleAttributes(AttributeSet paramAttributeSet, int paramInt)
  {
    TypedArray localTypedArray = ((EditText)key).getContext().obtainStyledAttributes(paramAttributeSet, androidx.appcompat.R.styleable.AppCompatTextView, paramInt, 0);
    boolean bool;
    try
    {
      // If the emojiCompatEnabled attribute is absent, detecting stays enabled.
      int emojiCompatEnabled = androidx.appcompat.R.styleable.AppCompatTextView_emojiCompatEnabled;
      bool = localTypedArray.hasValue(emojiCompatEnabled) ? localTypedArray.getBoolean(emojiCompatEnabled, true) : true;
    }
    finally
    {
      // Recycling in finally returns the TypedArray even when reading the attribute throws.
      localTypedArray.recycle();
    }
    setDetecting(bool);
  }
  
  public InputConnection wrapInputConnection(InputConnection paramInputConnection, EditorInfo paramEditorInfo)
  {
    return ((EmojiEditTextHelper)value).onCreateInputConnection(paramInputConnection, paramEditorInfo);
  }
  
  @Override
  public void clear()
  {
    ((AnimatedSettings)key).setDisplayablePointsDetection(null);
  }
  
  public void setDetecting(boolean paramBoolean)
  {
    ((EmojiEditTextHelper)value).setEnabled(paramBoolean);
  }
  
  @Override
  public void onDetection(DisplayablePointsDetection paramDisplayablePointsDetection)
  {
    // Only detections whose points type equals the type given at construction are drawn. All
    // others are ignored.
    if (paramDisplayablePointsDetection.f == (PointsType)value) {
      ((AnimatedSettings)key).setDisplayablePointsDetection(paramDisplayablePointsDetection);
    }
  }
  
  @Override
  public void unregister(PendingTask paramPendingTask)
  {
    ((ListenerRegistry)value).listeners.remove((TaskListener)key);
  }
  
  @Override
  public void setOrientation(int paramInt)
  {
    ((AnimatedSettings)key).setHostActivityOrientation(paramInt);
  }
  
  @Override
  public View createOverlay(RecognizerRunnerView paramRecognizerRunnerView, RecognizerComponents paramRecognizerComponents)
  {
    Context localContext = paramRecognizerRunnerView.getContext();
    if ((PointsType)value == PointsType.MRTD_DETECTION) {
      key = new AnimatedSettings(localContext, null, paramRecognizerRunnerView.getHostScreenOrientation(), 7, localContext.getResources().getColor(R.color.mb_mrz_point_color));
    } else {
      key = new AnimatedSettings(localContext, null, paramRecognizerRunnerView.getHostScreenOrientation(), 15, localContext.getResources().getColor(R.color.mb_recognized_frame));
    }
    // The new view is stored in key, so clear, onDetection and setOrientation act on it. With the
    // points-type constructor, this must run before any of them.
    return (AnimatedSettings)key;
  }
  
  @Override
  public Object collectLatestByPoints()
  {
    // Expects key to be a j_2 and value a list of names. Names not in the list are skipped. For
    // each name, the record with the highest id wins, and on equal ids the first one seen stays.
    // Names with no record get no entry, so the result may be smaller than the list.
    j_2 localStore = (j_2)key;
    List localList = (List)value;
    HashMap localHashMap = new HashMap();
    // Keep, per listed name, the record with the highest id
    for (PackRecord localPackRecord : (Collection<PackRecord>)localStore.e.values())
    {
      String str = localPackRecord.pack.name;
      if (localList.contains(str))
      {
        PackRecord localPrevious = (PackRecord)localHashMap.get(str);
        // A missing entry counts as -1, so any record with id 0 or more replaces it.
        if ((localPrevious == null ? -1 : localPrevious.id) < localPackRecord.id) {
          localHashMap.put(str, localPackRecord);
        }
      }
    }
    return localHashMap;
  }
  
  public DetectionOverlayController()
  {
    // Initial capacity 16, load factor 0.75 and concurrency level 10. It is paired with a
    // reference queue in value.
    key = new ConcurrentHashMap(16, 0.75F, 10);
    value = new ReferenceQueue();
  }
  
  public DetectionOverlayController(PointsType paramPointsType)
  {
    value = paramPointsType;
  }
  
  public DetectionOverlayController(Scheduler paramScheduler)
  {
    key = paramScheduler;
    value = BehaviorRelay.create();
  }
  
  public DetectionOverlayController(EditText paramEditText)
  {
    key = paramEditText;
    value = new EmojiEditTextHelper(paramEditText, false);
  }
  
  /**
   * The registry goes into value and the listener into key. unregister depends on this order.
   */
  public DetectionOverlayController(ListenerRegistry paramListenerRegistry, TaskListener paramTaskListener)
  {
    value = paramListenerRegistry;
    key = paramTaskListener;
  }
}
