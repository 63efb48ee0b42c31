package app.core;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * There are two setups: encoder and sink for drawable resources, or a log event for toBytes. A
 * method used with the other setup throws ClassCastException.
 */
public class LogEncoder implements p5.g_2 {
  public Object encoder;
  public final Object sink;

  public LogEncoder(Object sink, Object encoder) {
    this.sink = sink;
    this.encoder = encoder;
  }

  public LogEncoder(aa.d5_2 logEvent) {
    this.encoder = new aa.i6_2();
    this.sink = logEvent;
  }

  @Override
  public boolean a(Object resource, File file, p5.e_2 options) {
    return encodeBitmap((r5.j_2) resource, file, options);
  }

  @Override
  public EncodeStrategy c(p5.e_2 options) {
    return ((p5.g_2) this.encoder).c(options);
  }

  public boolean encodeBitmap(r5.j_2 resource, File file, p5.e_2 options) {
    // The resource must hold a BitmapDrawable. Its bitmap is wrapped with the sink and handed to
    // the wrapped encoder.
    return ((p5.g_2) this.encoder).a(new y5.d_2(((BitmapDrawable) resource.get()).getBitmap(), (s5.c_2) this.sink), file, options);
  }

  // Mode 0 encodes the event as JSON text, any other mode as a binary stream.
  public byte[] toBytes(int i, boolean z) {
    aa.i6_2 settings = (aa.i6_2) this.encoder;
    boolean z2 = false;
    if (i == 0) {
      z2 = true;
    }
    // The settings are written before the event's field is rebuilt from them, so they apply to
    // this call.
    settings.i = z2;
    ((aa.i6_2) this.encoder).g = z;
    aa.d5_2 event = (aa.d5_2) this.sink;
    aa.i6_2 settings2 = (aa.i6_2) this.encoder;
    event.a = new aa.j6_2(settings2);
    try {
      // The check runs inside the class lock, so concurrent calls create only one shared instance.
      synchronized (aa.b7_2.class) {
        if (aa.b7_2.a_5 == null) {
          aa.b7_2.a_5 = new aa.b7_2();
        }
      }
      if (i == 0) {
        aa.e5_2 payload = new aa.e5_2((aa.d5_2) this.sink);
        cd.e_2 jsonConfig = new cd.e_2();
        ((dc.b_2) dc.b_2.a_5).E(jsonConfig);
        jsonConfig.d = true;
        StringWriter stringWriter = new StringWriter();
        try {
          cd.f_2 jsonWriter = new cd.f_2(stringWriter, jsonConfig.a, jsonConfig.b, jsonConfig.c, jsonConfig.d);
          jsonWriter.f(payload, false);
          jsonWriter.h();
          jsonWriter.b.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString().getBytes("utf-8");
      }
      aa.d5_2 source = (aa.d5_2) this.sink;
      aa.e5_2 payload2 = new aa.e5_2(source);
      aa.d0_2 protoConfig = new aa.d0_2();
      ((dc.b_2) dc.b_2.a_5).E(protoConfig);
      HashMap map;
      ad.d_2<Object> fallback;
      // The config maps are copied, so the encoder set does not share them with protoConfig.
      h2.k_2 encoderSet = new h2.k_2(new HashMap(protoConfig.a), map = new HashMap(protoConfig.b), fallback = protoConfig.c, 1);
      ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      try {
        new aa.b0_2(byteArrayOutputStream, (Map) encoderSet.b, map, fallback).h(payload2);
      } catch (IOException unused2) {
      }
      return byteArrayOutputStream.toByteArray();
    } catch (UnsupportedEncodingException e) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
    }
  }
}
