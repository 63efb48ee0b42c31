/*
 * Wraps one object whose type depends on which constructor was used, and implements several
 * unrelated callbacks that each cast that object to the type they need. A byte array becomes a
 * little-endian ByteBuffer for sequential reads. A list becomes a copied ArrayList searched by
 * class. A ViewGroup becomes its overlay, Resources feed Glide transcoding, and other objects are
 * stored as given. A method whose expected type does not match the wrapped object throws
 * ClassCastException.
 */
package app.core;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.google.android.play.core.assetpacks.c_2;

import app.di.Locations2;

import androidx.camera.core.impl.Quirk;

import io.reactivex.rxjava3.functions.Predicate;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.engine.Resource;
import measurement.EventLogger;
import measurement.LogEventTask;
import measurement.LogHolder;
import measurement.MeasurementService;
import com.bumptech.glide.load.Options;
import kotlin.jvm.internal.Intrinsics;
import style.TextStyler;
import tasks.OnSuccessListener;

public class WrappedValue implements Predicate, ResourceTranscoder, EventLogger, OnSuccessListener, TextStyler {
    public final Object wrapped;

    public WrappedValue(Object value) {
        this.wrapped = value;
    }

    public WrappedValue(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // Byte order matters only for multi-byte reads; the byte-array reads below are unaffected.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        this.wrapped = buffer;
    }

    public WrappedValue() {
        this.wrapped = new ArrayDeque();
    }

    public boolean isFullyRead() {
        ByteBuffer buffer = (ByteBuffer) this.wrapped;
        // Compares the position against the whole backing array, so the result is true once every
        // byte of the wrapped array has been read.
        return buffer.position() == buffer.array().length;
    }

    public byte[] readBytes(int count) {
        byte[] buffer = new byte[count];
        ((ByteBuffer) this.wrapped).get(buffer);
        return buffer;
    }

    public byte[] readRemaining() {
        ByteBuffer buffer = (ByteBuffer) this.wrapped;
        // Example: a 10-byte array read up to position 4 returns the last 6 bytes and leaves the
        // buffer fully read.
        return readBytes(buffer.array().length - buffer.position());
    }

    public WrappedValue(List items) {
        // Copies the list, so later changes to the caller's list do not affect the lookups.
        this.wrapped = new ArrayList(items);
    }

    public boolean hasInstanceOf(Class clazz) {
        List<Quirk> items = (List<Quirk>) this.wrapped;
        for (Quirk item : items) {
            // isAssignableFrom also matches subclasses and implementations, unlike findFeature's
            // exact class comparison.
            if (clazz.isAssignableFrom(item.getClass())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return LazyBitmapDrawableResource.obtain((Resources) this.wrapped, resource);
    }

    public Quirk findFeature(Class clazz) {
        List<Quirk> items = (List<Quirk>) this.wrapped;
        for (Quirk item : items) {
            // Requires an exact class match. The first matching item wins, and null means there is
            // none.
            if (item.getClass() == clazz) {
                return item;
            }
        }
        return null;
    }

    public WrappedValue(ViewGroup viewGroup) {
        this.wrapped = viewGroup.getOverlay();
    }

    @Override
    public void styleText(TextView textView) {
        // Adds 4 pixels of extra spacing between lines and keeps the multiplier at 1.
        textView.setLineSpacing(4.0f, 1.0f);
        textView.setTextAppearance(textView.getContext(), ((com.microblink.fragment.overlay.misavio.reticleui.a_2) this.wrapped).c.o);
    }

    public void removeFromOverlay(View view) {
        ((ViewGroupOverlay) this.wrapped).remove(view);
    }

    public WrappedValue(Resources resources) {
        this.wrapped = resources;
    }

    @Override
    public void logEvent(String str, String str2, Bundle bundle) {
        // TextUtils.isEmpty also treats null as empty, so a missing app id is never posted. The
        // error is logged only when the service has a log holder.
        if (TextUtils.isEmpty(str)) {
            LogHolder logHolder = ((MeasurementService) this.wrapped).logHolder;
            if (logHolder != null) {
                logHolder.getLog().errors.log("AppId not known when logging event", "_err");
            }
            return;
        }
        ((MeasurementService) this.wrapped).getScheduler().post(new LogEventTask(this, str, str2, bundle));
    }

    @Override
    public void onSuccess(Object obj) {
        c_2 oblaNex = (c_2) this.wrapped;
        List list = (List) obj;
        int version = oblaNex.b.a();
        // Delete pack folders that are not in the list and do not match the current version
        for (File file : (ArrayList<File>) oblaNex.h()) {
            // A file whose name appears in the list is always kept, whatever its version.
            if (!list.contains(file.getName()) && c_2.d(file, true) != version) {
                c_2.j(file);
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        Date fetchedAt;
        Locations2 firmware = (Locations2) ((OptionalValue) obj).value;
        // True only when the emitted optional holds a value whose fetch date is not before the
        // wrapped one's. An empty optional or a missing date gives false. For example, equal dates
        // pass and an earlier emitted date fails.
        return Intrinsics.areEqual((firmware == null || (fetchedAt = firmware.fetchedAt) == null) ? null : Boolean.valueOf(!fetchedAt.before(((Locations2) this.wrapped).fetchedAt)), Boolean.TRUE);
    }
}
