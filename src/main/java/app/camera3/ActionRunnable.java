/*
 * Packs one deferred callback into a Runnable: the constructor stores an integer kind and two
 * untyped objects. run() switches on kind, casts both objects to the types that branch expects,
 * and makes one call into camera, font, fragment, analytics, media, performance-gauge, coroutine
 * or video code. The three final fields are all the state an instance has, so running the same
 * instance again repeats the same action. The largest branch, kind 9, takes one received RTSP
 * message as a list of lines. It either matches a pending request by its CSeq header and updates
 * the owning client's fields, or answers an unsolicited request with a 405 reply. Kind 5 always
 * throws, and any kind outside 0 to 17 falls to the video-frame branch.
 */
package app.camera3;

import android.app.Activity;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import app.inhome.databinding.LoadingOverlayDialogBinding;

import androidx.camera.camera2.internal.SynchronizedCaptureSession;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CaptureConfig;
import androidx.core.content.res.ResourcesCompat;

import app.core.Members;

import com.appboy.Appboy;
import com.appboy.events.IEventSubscriber;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.rtsp.e_2;
import com.google.android.exoplayer2.source.rtsp.h;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.perf.util.Timer;
import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;
import com.miroro.inhome.scanner.model.DocumentDataStatus;

import kotlin.Unit;

import config.DescriptorSettings;

import kotlinx.coroutines.CancellableContinuation;

import gauges.CpuGaugeCollector;
import gauges.MemoryGaugeCollector;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

import app.inhome.ui.LoadingOverlayDialogFragment;

import logging.Logger2;

import org.json.JSONObject;

import perflog.PerfLogger;

import rtspmessage.RtspDescribeResponse;
import rtspmessage.RtspPlayResponse;
import rtspmessage.RtspRequest;
import rtspmessage.RtspSessionTiming;
import rtspmessage.RtspTrackTiming;
import rtspmessage.SessionDescriptionParser;

import app.config2.DescriptorHolder;

import transport.PendingEvent;
import zd.AppStartConfig;

import us.zoom.contactscenter.video.rawdata.RawDataRenderer;
import us.zoom.sdk.ZoomVideoSDKVideoRawData;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

/**
 * All three fields are final and set only in the constructor, so the object can be posted to a
 * handler or executor and run more than once with the same effect each time.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 17 have their own cases, and every other value,
     * negative ones included, reaches the default branch.
     */
    public final int kind;
    /**
     * Cast in run() to the type the selected kind expects; a receiver of the wrong type fails with
     * ClassCastException only when run() executes, not at construction.
     */
    public final Object receiver;
    /**
     * Second operand of the action, also cast per kind; for kind 9 it is the message as a List of
     * lines, and for kind 15 the activity whose loading dialog is dismissed.
     */
    public final Object argument;

    /**
     * Parameter order is receiver, argument, kind, which differs from the field order; callers
     * pass the kind last.
     */
    public ActionRunnable(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Starts true on every run and only kind 9 clears it, in one of three places: the
        // Public-list check for method code 4, the state check for method code 10, and the CSeq
        // check on the 405 reply. One run follows one path, so each check sees it true until that
        // path clears it.
        boolean condition = true;
        switch (this.kind) {
            // Reports the capture result to the callback under CaptureConfig.DEFAULT_ID rather
            // than a per-request id.
            case 0:
                ((CameraCaptureCallback) this.receiver).onCaptureCompleted(CaptureConfig.DEFAULT_ID, (CameraCaptureResult) this.argument);
                return;
            case 1:
                // camera2's package-private SynchronizedCaptureSessionBaseImpl and its session state callback.
                Object cameraOwner = this.receiver;
                // The callback field and its type are reached by name through Members, and the
                // parameter type array picks the onSessionFinished overload that takes a
                // SynchronizedCaptureSession.
                Members.call(Members.type("androidx.camera.camera2.internal.SynchronizedCaptureSession$StateCallback"),
                        Members.reach(cameraOwner, "mCaptureSessionStateCallback"), "onSessionFinished",
                        new Class<?>[] {SynchronizedCaptureSession.class}, (SynchronizedCaptureSession) this.argument);
                return;
            case 2:
                // camera2's package-private session state callback wrapper and the callback it wraps.
                Object sessionCallback = this.receiver;
                // Unwraps the inner callback from the wrapper's mWrappedCallback field and
                // forwards onActive to it with the same session.
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) this.argument;
                ((CameraCaptureSession.StateCallback) Members.reach(sessionCallback, "mWrappedCallback")).onActive(cameraCaptureSession);
                return;
            case 3:
                // camera2's package-private device state callback wrapper and the callback it wraps.
                Object deviceCallback = this.receiver;
                // Same unwrapping as kind 2, forwarding onOpened with the opened device instead.
                CameraDevice cameraDevice = (CameraDevice) this.argument;
                ((CameraDevice.StateCallback) Members.reach(deviceCallback, "mWrappedCallback")).onOpened(cameraDevice);
                return;
            case 4:
                ResourcesCompat.FontCallback fontCallback = (ResourcesCompat.FontCallback) this.receiver;
                Typeface typeface = (Typeface) this.argument;
                fontCallback.onFontRetrieved(typeface);
                return;
            case 5:
                String fragmentName = (String) this.receiver;
                Violation violation = (Violation) this.argument;
                FragmentStrictMode fragmentStrictMode = FragmentStrictMode.INSTANCE;
                // Throws NullPointerException if the violation is null, before anything is logged.
                Intrinsics.checkNotNullParameter(violation, "$violation");
                // The violation is logged with its stack trace before it is thrown, so the
                // fragment name is recorded even though the throw ends the run; a name "Cart" logs
                // "Policy violation with PENALTY_DEATH in Cart".
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                // Violation extends RuntimeException, so this throw needs no declaration and
                // propagates to whichever thread runs this runnable.
                throw violation;
            case 6:
                // Passes the receiver and the still-untyped argument straight on; the argument is
                // not cast here.
                bo.app.x_2.a((IEventSubscriber) this.receiver, this.argument);
                return;
            case 7:
                Appboy.n((Appboy) this.receiver, (Activity) this.argument);
                return;
            case 8:
                DrmSessionEventListener.EventDispatcher drmEvent = (DrmSessionEventListener.EventDispatcher) this.receiver;
                // The listener to notify is the argument, while the window index and media period
                // id come from the dispatcher held as receiver.
                com.google.android.exoplayer2.drm.b_2.E((DrmSessionEventListener) this.argument, drmEvent.windowIndex, drmEvent.mediaPeriodId);
                return;
            case 9:
                com.google.android.exoplayer2.source.rtsp.d_2.c_2 listener = (com.google.android.exoplayer2.source.rtsp.d_2.c_2) this.receiver;
                List list = (List) this.argument;
                // The received lines go to d_2.b before any parsing; the outgoing 405 reply below
                // goes through the same call.
                com.google.android.exoplayer2.source.rtsp.d_2.b(listener.this$0, list);
                Pattern pattern = h.b;
                // The first line decides direction: a match with h.b is handled as a reply to an
                // earlier request, anything else as a request from the other side. An empty list
                // throws IndexOutOfBoundsException here.
                if (pattern.matcher((CharSequence) list.get(0)).matches()) {
                    // Response message
                    Matcher matcher = pattern.matcher((CharSequence) list.get(0));
                    Assertions.checkArgument(matcher.matches());
                    // Group 1 of h.b is parsed as the number compared below with 200, 401, 301 and
                    // 302; a non-numeric group throws NumberFormatException before the try block
                    // is entered.
                    String statusCode = Objects.requireNonNull(matcher.group(1));
                    int parseInt = Integer.parseInt(statusCode);
                    // Headers end at the first empty line, which must exist and not be the first
                    // line, otherwise checkArgument throws. For [first, "CSeq: 3", "", "v=0",
                    // "m=video"] indexOf is 2, the headers are the single line at index 1, and the
                    // body is the last two lines.
                    int indexOf = list.indexOf("");
                    Assertions.checkArgument(indexOf > 0);
                    List subList = list.subList(1, indexOf);
                    e_2.b_2 headersBuilder = new e_2.b_2();
                    headersBuilder.b(subList);
                    e_2 headers = headersBuilder.c();
                    String separator = Objects.requireNonNull(h.h);
                    // Joins the body lines with h.h between them and none at the end, giving "v=0"
                    // + h.h + "m=video" for the example above; a null line throws
                    // NullPointerException from getClass().
                    Iterator it2 = list.subList(indexOf + 1, list.size()).iterator();
                    StringBuilder sb = new StringBuilder();
                    if (it2.hasNext()) {
                        Object first = it2.next();
                        first.getClass();
                        sb.append(first instanceof CharSequence ? (CharSequence) first : first.toString());
                        while (it2.hasNext()) {
                            sb.append(separator);
                            Object next = it2.next();
                            next.getClass();
                            sb.append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                        }
                    }
                    String body = sb.toString();
                    // A reply without a CSeq header, or with a non-numeric one, throws here,
                    // outside the try block below, so it does not become a playback error.
                    String cSeq = headers.b("CSeq");
                    cSeq.getClass();
                    int parseInt2 = Integer.parseInt(cSeq);
                    // Pending requests are keyed by CSeq. A reply whose CSeq matches none is
                    // ignored, and a matched entry is removed before handling, so a repeated reply
                    // is dropped as well.
                    RtspRequest request = (RtspRequest) listener.this$0.g.get(parseInt2);
                    if (request != null) {
                        com.google.android.exoplayer2.source.rtsp.d_2 client = listener.this$0;
                        client.g.remove(parseInt2);
                        int requestMethod = request.method;
                        try {
                            // 200 goes to the per-method switch, 401 tries authentication, and 301
                            // and 302 follow Location. Every other code becomes an
                            // RtspPlaybackException whose message ends with the code, for example
                            // "... 404".
                            if (parseInt != 200) {
                                if (parseInt != 401) {
                                    if (!(parseInt == 301 || parseInt == 302)) {
                                        com.google.android.exoplayer2.source.rtsp.d_2.a(listener.this$0, new RtspMediaSource.RtspPlaybackException(h.i(requestMethod) + " " + parseInt));
                                        return;
                                    }
                                    com.google.android.exoplayer2.source.rtsp.d_2 redirectClient = listener.this$0;
                                    // A state of -1 is kept as it is; any other state is reset to
                                    // 0 before the request is resent.
                                    if (redirectClient.o != -1) {
                                        redirectClient.o = 0;
                                    }
                                    String location = headers.b("Location");
                                    // A redirect without a Location header is reported through the
                                    // client's field a instead of being retried.
                                    if (location == null) {
                                        ((com.google.android.exoplayer2.source.rtsp.f_2.b_2) listener.this$0.a).b("Redirection without new location.", null);
                                        return;
                                    }
                                    // Both i and k are recomputed from the new URI first. The
                                    // request built next therefore targets the redirected address;
                                    // it uses method code 2, the session value l and no extra
                                    // headers.
                                    Uri parse = Uri.parse(location);
                                    listener.this$0.i = h.h(parse);
                                    listener.this$0.k = h.f(parse);
                                    com.google.android.exoplayer2.source.rtsp.d_2 describeClient = listener.this$0;
                                    describeClient.h_3.c(describeClient.h_3.a(2, describeClient.l, ImmutableMap.of(), describeClient.i));
                                    return;
                                }
                                com.google.android.exoplayer2.source.rtsp.d_2 authClient = listener.this$0;
                                // Authentication is tried only when k is set and q is still false.
                                // q is set after the first retry, so a later 401 takes this
                                // failure path instead of looping.
                                if (authClient.k == null || authClient.q) {
                                    com.google.android.exoplayer2.source.rtsp.d_2.a(listener.this$0, new RtspMediaSource.RtspPlaybackException(h.i(requestMethod) + " " + parseInt));
                                    return;
                                }
                                // Each WWW-Authenticate value is parsed into n in order, and the
                                // loop stops at the first whose field a is 2. If none has a == 2,
                                // n keeps the last parsed value; with values [X, Y] and only Y
                                // giving 2, n ends parsed from Y.
                                ImmutableList<String> authHeaders = headers.a.get(e_2.a("WWW-Authenticate"));
                                if (authHeaders.isEmpty()) {
                                    throw ParserException.createForMalformedManifest("Missing WWW-Authenticate header in a 401 response.", null);
                                }
                                for (int i3 = 0; i3 < authHeaders.size(); i3++) {
                                    listener.this$0.n = h.g(authHeaders.get(i3));
                                    if (listener.this$0.n.a == 2) {
                                        break;
                                    }
                                }
                                // h_3.b() runs with the chosen n already stored, then q records
                                // that the retry was made.
                                listener.this$0.h_3.b();
                                listener.this$0.q = true;
                                return;
                            }
                            // Reached only on status 200. Codes 1, 3, 7, 8, 9, 11 and 12 need no
                            // action; an unlisted code throws IllegalStateException, which the
                            // ParserException handler below does not catch.
                            switch (requestMethod) {
                                case 1:
                                case 3:
                                case 7:
                                case 8:
                                case 9:
                                case 11:
                                case 12:
                                    break;
                                case 2:
                                    // The joined body is parsed by SessionDescriptionParser and
                                    // reported through listener.a together with the status.
                                    listener.a(new RtspDescribeResponse(parseInt, SessionDescriptionParser.parse(body), 0));
                                    break;
                                case 4:
                                    // The Public header is turned into method codes by h.e, and
                                    // nothing happens once m is set. While m is null, an empty
                                    // list or one containing 2 sends the code-2 request. A
                                    // non-empty list without 2, such as [4, 10], is reported as
                                    // "DESCRIBE not supported.".
                                    ImmutableList publicMethods = ImmutableList.copyOf(h.e(headers.b("Public")));
                                    if (listener.this$0.m == null) {
                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                            condition = false;
                                        }
                                        if (condition) {
                                            com.google.android.exoplayer2.source.rtsp.d_2 optionsClient = listener.this$0;
                                            optionsClient.h_3.c(optionsClient.h_3.a(2, optionsClient.l, ImmutableMap.of(), optionsClient.i));
                                            break;
                                        } else {
                                            ((com.google.android.exoplayer2.source.rtsp.f_2.b_2) listener.this$0.a).b("DESCRIBE not supported.", null);
                                            break;
                                        }
                                    }
                                    break;
                                case 5:
                                    // Requires state 2 on entry and throws IllegalStateException
                                    // otherwise, then sets state 1 and clears r.
                                    Assertions.checkState(listener.this$0.o == 2);
                                    com.google.android.exoplayer2.source.rtsp.d_2 seekClient = listener.this$0;
                                    seekClient.o = 1;
                                    seekClient.r = false;
                                    long seekPosition = seekClient.s;
                                    // A stored position equal to Long.MIN_VALUE + 1 issues no
                                    // call. Any other value is converted from microseconds to
                                    // milliseconds, 3,000,000 becoming 3,000, and passed to g.
                                    if (seekPosition != -9223372036854775807L) {
                                        seekClient.g(Util.usToMs(seekPosition));
                                        break;
                                    }
                                    break;
                                case 6:
                                    String range = headers.b("Range");
                                    // A missing Range header falls back to
                                    // RtspSessionTiming.DEFAULT rather than failing the reply.
                                    RtspSessionTiming timing = range == null ? RtspSessionTiming.DEFAULT : RtspSessionTiming.parseTiming(range);
                                    ImmutableList trackTimings;
                                    // A malformed RTP-Info header degrades to an empty track list,
                                    // so the reply is still delivered through listener.b.
                                    try {
                                        String rtpInfo = headers.b("RTP-Info");
                                        trackTimings = rtpInfo == null ? ImmutableList.of() : RtspTrackTiming.parseTrackTiming(rtpInfo, listener.this$0.i);
                                    } catch (ParserException e) {
                                        trackTimings = ImmutableList.of();
                                    }
                                    listener.b(new RtspPlayResponse(parseInt, timing, trackTimings));
                                    break;
                                case 10:
                                    String session = headers.b("Session");
                                    String transport = headers.b("Transport");
                                    // Session and Transport are both required; missing either
                                    // becomes a playback error through the outer catch.
                                    if (session == null || transport == null) {
                                        throw ParserException.createForMalformedManifest("Missing mandatory session or transport header", null);
                                    }
                                    // Session must match h.d in full. Group 1 becomes the session
                                    // value l, and an optional group 2 must parse as an integer;
                                    // that value is checked only, then discarded.
                                    Matcher matcher2 = h.d.matcher(session);
                                    if (matcher2.matches()) {
                                        String group = matcher2.group(1);
                                        group.getClass();
                                        String group2 = matcher2.group(2);
                                        if (group2 != null) {
                                            try {
                                                Integer.parseInt(group2);
                                            } catch (NumberFormatException e2) {
                                                throw ParserException.createForMalformedManifest(session, e2);
                                            }
                                        }
                                        // State -1 makes checkState throw IllegalStateException,
                                        // which escapes the ParserException handler; any other
                                        // state is replaced by 1.
                                        if (listener.this$0.o == -1) {
                                            condition = false;
                                        }
                                        Assertions.checkState(condition);
                                        com.google.android.exoplayer2.source.rtsp.d_2 setupClient = listener.this$0;
                                        setupClient.o = 1;
                                        setupClient.l = group;
                                        // c() runs only after state and session value are both
                                        // updated.
                                        setupClient.c();
                                        break;
                                    } else {
                                        throw ParserException.createForMalformedManifest(session, null);
                                    }
                                default:
                                    throw new IllegalStateException();
                            }
                        } catch (ParserException e4) {
                            // Parser failures from any branch above end here, reported through
                            // d_2.a as playback errors, the same path as unexpected status codes.
                            com.google.android.exoplayer2.source.rtsp.d_2.a(listener.this$0, new RtspMediaSource.RtspPlaybackException(e4));
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    // Request message: answer with 405 Method Not Allowed
                    com.google.android.exoplayer2.source.rtsp.d_2.d_3 sender = listener.this$0.h_3;
                    // The first line must match h.a. Its method and URI are parsed only as checks
                    // and their results discarded, so a malformed line throws before any reply is
                    // built.
                    Matcher matcher3 = h.a.matcher((CharSequence) list.get(0));
                    Assertions.checkArgument(matcher3.matches());
                    String methodName = Objects.requireNonNull(matcher3.group(1));
                    h.d(methodName);
                    Uri.parse(Objects.requireNonNull(matcher3.group(2)));
                    // Same header and body split as for a reply; the joined body in sb3 is not
                    // used afterwards.
                    int indexOf2 = list.indexOf("");
                    Assertions.checkArgument(indexOf2 > 0);
                    List subList2 = list.subList(1, indexOf2);
                    e_2.b_2 requestHeadersBuilder = new e_2.b_2();
                    requestHeadersBuilder.b(subList2);
                    e_2 requestHeaders = requestHeadersBuilder.c();
                    String separator2 = Objects.requireNonNull(h.h);
                    Iterator it3 = list.subList(indexOf2 + 1, list.size()).iterator();
                    StringBuilder sb3 = new StringBuilder();
                    if (it3.hasNext()) {
                        Object first2 = it3.next();
                        first2.getClass();
                        sb3.append(first2 instanceof CharSequence ? (CharSequence) first2 : first2.toString());
                        while (it3.hasNext()) {
                            sb3.append(separator2);
                            Object next2 = it3.next();
                            next2.getClass();
                            sb3.append(next2 instanceof CharSequence ? (CharSequence) next2 : next2.toString());
                        }
                    }
                    String requestCSeq = requestHeaders.b("CSeq");
                    requestCSeq.getClass();
                    int parseInt3 = Integer.parseInt(requestCSeq);
                    // Reply headers are built from the client's c and l fields and the request's
                    // CSeq, and checkArgument requires that the result carries CSeq.
                    e_2 responseHeaders = new e_2.b_2(sender.this$0.c, sender.this$0.l, parseInt3).c();
                    if (responseHeaders.b("CSeq") == null) {
                        condition = false;
                    }
                    Assertions.checkArgument(condition);
                    ImmutableList.Builder<String> responseBuilder = new ImmutableList.Builder<>();
                    // The reply is always 405. It has the status line, one "Name: value" line per
                    // header value in the multimap's key order, then two empty strings, e.g.
                    // ["RTSP/1.0 405 Method Not Allowed", "CSeq: 7", ..., "", ""].
                    responseBuilder.add(Util.formatInvariant("%s %s %s", "RTSP/1.0", 405, "Method Not Allowed"));
                    ImmutableListMultimap<String, String> immutableListMultimap = responseHeaders.a;
                    Iterator it4 = immutableListMultimap.keySet().iterator();
                    while (it4.hasNext()) {
                        String headerName = (String) it4.next();
                        ImmutableList<String> values = immutableListMultimap.get(headerName);
                        for (int i4 = 0; i4 < values.size(); i4++) {
                            responseBuilder.add(Util.formatInvariant("%s: %s", headerName, values.get(i4)));
                        }
                    }
                    responseBuilder.add("");
                    responseBuilder.add("");
                    ImmutableList response = responseBuilder.build();
                    // The reply passes through the same d_2.b call as incoming messages, then goes
                    // to j.b.
                    com.google.android.exoplayer2.source.rtsp.d_2.b(sender.this$0, response);
                    sender.this$0.j.b(response);
                    // Raises sender.a to at least the incoming CSeq plus one and never lowers it:
                    // a = 4 with CSeq 7 gives 8, while a = 9 stays 9.
                    sender.a = Math.max(sender.a, parseInt3 + 1);
                    return;
                }
                return;
            case 10:
                CpuGaugeCollector cpuCollector = (CpuGaugeCollector) this.receiver;
                Timer timer = (Timer) this.argument;
                PerfLogger cpuLogger = CpuGaugeCollector.logger;
                // A null reading is skipped; only non-null readings are appended to
                // cpuMetricReadings.
                com.google.firebase.perf.v1.d_2 cpuReading = cpuCollector.collectReading(timer);
                if (cpuReading != null) {
                    cpuCollector.cpuMetricReadings.add(cpuReading);
                    return;
                }
                return;
            case 11:
                MemoryGaugeCollector memoryCollector = (MemoryGaugeCollector) this.receiver;
                Timer timer2 = (Timer) this.argument;
                PerfLogger memoryLogger = MemoryGaugeCollector.logger;
                // As for CPU, only a non-null reading is appended to memoryMetricReadings.
                com.google.firebase.perf.v1.b_2 memoryReading = memoryCollector.collectReading(timer2);
                if (memoryReading != null) {
                    memoryCollector.memoryMetricReadings.add(memoryReading);
                    return;
                }
                return;
            case 12:
                AppStartConfig transportManager = (AppStartConfig) this.receiver;
                PendingEvent pendingEvent = (PendingEvent) this.argument;
                PerfLogger transportLogger = AppStartConfig.logger;
                // Hands the event's message and the application state stored with it to
                // dispatchLog.
                transportManager.dispatchLog(pendingEvent.message, pendingEvent.applicationState);
                return;
            case 13:
                DescriptorHolder descriptorHolder = (DescriptorHolder) this.receiver;
                JSONObject jSONObject = (JSONObject) this.argument;
                com.heapanalytics.android.internal.c_2 heapState = com.heapanalytics.android.internal.q_2.a_5;
                Log.i("Heap", "Sending a telemetry event");
                URL url;
                try {
                    // The endpoint is looked up under the key heap.endpoint.telemetry in settings
                    // built from the holder's descriptor, with the literal as fallback; any
                    // failure building the URL ends the run without logging.
                    url = new URL(com.heapanalytics.android.internal.q_2.a("heap.endpoint.telemetry", "https://heapanalytics.com/api/mobile_telemetry", new DescriptorSettings(descriptorHolder.getDescriptor())));
                } catch (Exception e) {
                    return;
                }
                HttpURLConnection httpURLConnection = null;
                try {
                    // The opened connection is passed through
                    // FirebasePerfUrlConnection.instrument, and every later call acts on the
                    // returned object.
                    httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    httpURLConnection.setInstanceFollowRedirects(true);
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setDoOutput(true);
                    // Resources close in reverse order, writer then gzip stream, so the gzip
                    // trailer is written before the response is read; the JSON is encoded as
                    // UTF-8.
                    try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(httpURLConnection.getOutputStream());
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gZIPOutputStream, "UTF-8")) {
                        outputStreamWriter.write(jSONObject.toString());
                        outputStreamWriter.flush();
                    }
                    // Drain the response body
                    try (InputStream inputStream = httpURLConnection.getInputStream()) {
                        // Reads and discards the response in 4096-byte chunks until end of stream;
                        // for error statuses HttpURLConnection.getInputStream throws IOException,
                        // which is logged below.
                        byte[] bArr = new byte[4096];
                        while (inputStream.read(bArr) != -1) {
                        }
                    }
                } catch (IOException e) {
                    // Only IOException is caught and logged with the URL; other exceptions leave
                    // run().
                    Log.w("Heap", "Error sending telemetry to " + url + ": " + e);
                } finally {
                    // The connection is disconnected even when an exception other than the
                    // logged one propagates.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return;
            case 14:
                CameraViewActivity.onDocumentStatus((CameraViewActivity) this.receiver, (DocumentDataStatus) this.argument);
                return;
            case 15:
                Long loadingId = (Long) this.receiver;
                FragmentActivity activity = (FragmentActivity) this.argument;
                Intrinsics.checkNotNullParameter(activity, "$this_dismissLoading");
                // The dialog tag is the id in decimal, so 42 gives "42", or "loading_fragment"
                // when the id is null.
                String valueOf = loadingId != null ? String.valueOf(loadingId) : "loading_fragment";
                Fragment loadingFragment = activity.getSupportFragmentManager().findFragmentByTag(valueOf);
                // A missing tag and a non-dialog fragment are treated alike: logged under
                // loading_ui, nothing dismissed. Once the manager has saved state,
                // dismissAllowingStateLoss is used, since a plain dismiss then throws
                // IllegalStateException.
                if (loadingFragment == null || !(loadingFragment instanceof DialogFragment)) {
                    Logger2.getLogger("loading_ui").log("loading fragment not found");
                    return;
                } else if (activity.getSupportFragmentManager().isStateSaved()) {
                    ((DialogFragment) loadingFragment).dismissAllowingStateLoss();
                    return;
                } else {
                    ((DialogFragment) loadingFragment).dismiss();
                    return;
                }
            case 16:
                LoadingOverlayDialogFragment loadingOverlayDialogFragment = (LoadingOverlayDialogFragment) this.receiver;
                String message = (String) this.argument;
                int defaultTheme = LoadingOverlayDialogFragment.DEFAULT_THEME;
                Intrinsics.checkNotNullParameter(loadingOverlayDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(message, "$it");
                LoadingOverlayDialogBinding overlayBinding = loadingOverlayDialogFragment.getBinding();
                // A null binding makes checkNotNull throw before any text is set.
                Intrinsics.checkNotNull(overlayBinding);
                // The message is set on the overlay's message view through HeapInternal's setText
                // wrapper.
                HeapInternal.suppress_android_widget_TextView_setText(overlayBinding.message, message);
                return;
            case 17:
                CancellableContinuation<Unit> task = (CancellableContinuation<Unit>) this.receiver;
                kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher dispatcher = (kotlinx.coroutines.rx2.SchedulerCoroutineDispatcher) this.argument;
                // resumeUndispatched resumes the continuation with Unit on the current thread,
                // skipping a second dispatch when its dispatcher is this one.
                task.resumeUndispatched(dispatcher, Unit.INSTANCE);
                return;
            default:
                // Every kind not handled above, negative values included, renders a raw video
                // frame through RawDataRenderer.onFrame.
                RawDataRenderer.onFrame((RawDataRenderer) this.receiver, (ZoomVideoSDKVideoRawData) this.argument);
                return;
        }
    }
}
