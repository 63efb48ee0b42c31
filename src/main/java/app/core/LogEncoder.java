/*
 * Serves two separate paths, chosen by constructor, with both fields typed Object and cast where
 * used. As a Glide ResourceEncoder, it takes a BitmapDrawable resource, rewraps its Bitmap with
 * the BitmapPool held in sink and hands it to the ResourceEncoder held in encoder. toBytes instead
 * configures the LoggingOptionsBuilder in encoder, attaches the resulting options to the
 * LogEventBuilder in sink, and serialises a LogEvent built from it as UTF-8 JSON or as a binary
 * stream. Using the wrong constructor for a path throws ClassCastException at the first cast.
 */
package app.core;

import android.graphics.drawable.BitmapDrawable;

import barcode.model.EncoderRegistry;
import barcode.model.LogEvent;
import barcode.model.LogEventBuilder;
import barcode.model.LoggingOptions;
import barcode.model.LoggingOptionsBuilder;
import barcode.model.LoggingRuntime;
import barcode.model.ProtoEncoderConfig;
import barcode.model.ProtoWriter;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import encoding.ObjectEncoder;

import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonObjectWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class LogEncoder implements ResourceEncoder {
  /**
   * Holds a ResourceEncoder for the bitmap path or a LoggingOptionsBuilder for toBytes; every
   * method casts it to the type its path needs.
   */
  public Object encoder;
  /**
   * Holds a BitmapPool for the bitmap path or a LogEventBuilder for toBytes, and is never
   * reassigned.
   */
  public final Object sink;

  public LogEncoder(Object sink, Object encoder) {
    this.sink = sink;
    this.encoder = encoder;
  }

  public LogEncoder(LogEventBuilder logEvent) {
    // Starts from a fresh LoggingOptionsBuilder, which toBytes reconfigures on every call.
    this.encoder = new LoggingOptionsBuilder();
    this.sink = logEvent;
  }

  @Override
  public boolean encode(Object resource, File file, Options options) {
    return encodeBitmap((Resource) resource, file, options);
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    return ((ResourceEncoder) this.encoder).getEncodeStrategy(options);
  }

  public boolean encodeBitmap(Resource resource, File file, Options options) {
    // The resource must hold a BitmapDrawable; the encoding result and strategy both come from the
    // delegate.
    return ((ResourceEncoder) this.encoder).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.sink), file, options);
  }

  // Mode 0 encodes the event as JSON text, any other mode as a binary stream.
  public byte[] toBytes(int i, boolean z) {
    LoggingOptionsBuilder settings = (LoggingOptionsBuilder) this.encoder;
    boolean z2 = false;
    if (i == 0) {
      z2 = true;
    }
    settings.isJson = z2;
    ((LoggingOptionsBuilder) this.encoder).metadata = z;
    LogEventBuilder event = (LogEventBuilder) this.sink;
    LoggingOptionsBuilder settings2 = (LoggingOptionsBuilder) this.encoder;
    // Options are rebuilt from the builder on every call and set on the event before the LogEvent
    // below is made from it, so each call's mode and flag take effect.
    event.options = new LoggingOptions(settings2);
    try {
      // Creates the LoggingRuntime singleton once, checking under the class lock so two threads
      // cannot both create it.
      synchronized (LoggingRuntime.class) {
        if (LoggingRuntime.instance == null) {
          LoggingRuntime.instance = new LoggingRuntime();
        }
      }
      if (i == 0) {
        LogEvent payload = new LogEvent((LogEventBuilder) this.sink);
        JsonEncoderConfig jsonConfig = new JsonEncoderConfig();
        ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(jsonConfig);
        // Null fields are left out of the JSON output instead of being written as null.
        jsonConfig.ignoreNullValues = true;
        StringWriter stringWriter = new StringWriter();
        try {
          JsonObjectWriter jsonWriter = new JsonObjectWriter(stringWriter, jsonConfig.encoders, jsonConfig.valueEncoders, jsonConfig.fallbackEncoder, jsonConfig.ignoreNullValues);
          jsonWriter.writeObject(payload, false);
          jsonWriter.finish();
          jsonWriter.out.flush();
        } catch (IOException unused) {
        }
        // An IOException while writing is swallowed, so the returned bytes may be partial or
        // empty; the text is then encoded as UTF-8.
        return stringWriter.toString().getBytes("utf-8");
      }
      LogEventBuilder source = (LogEventBuilder) this.sink;
      LogEvent payload2 = new LogEvent(source);
      ProtoEncoderConfig protoConfig = new ProtoEncoderConfig();
      ((EncoderRegistry) EncoderRegistry.INSTANCE).configure(protoConfig);
      HashMap map;
      ObjectEncoder<Object> fallback;
      // The registry's encoder maps are copied into new HashMaps before the binary writer gets
      // them.
      h2.k_2 encoderSet = new h2.k_2(new HashMap(protoConfig.encoders), map = new HashMap(protoConfig.valueEncoders), fallback = protoConfig.fallbackEncoder, 1);
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      try {
        new ProtoWriter(byteArrayOutputStream, (Map) encoderSet.b, map, fallback).write(payload2);
      } catch (IOException unused2) {
      }
      // As with JSON, a write IOException is ignored, and whatever reached the buffer is returned.
      return byteArrayOutputStream.toByteArray();
    } catch (UnsupportedEncodingException e) {
      // UTF-8 is a charset every Java platform must support, so this wrapping is not expected to
      // run.
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
    }
  }
}
