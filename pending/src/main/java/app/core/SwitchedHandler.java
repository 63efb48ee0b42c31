package app.core;

import app.di.ConnectionState3;
import app.di.FirmwareSession;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import co.evmeto.sdk.ZalveRen;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.collect.ImmutableList;
import com.uber.rxcentralble.Peripheral;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.Sparrow;
import com.miroro.inhomekit.fennonix.commands.FirmwareUploadTask;
import com.miroro.inhomekit.fennonix.commands.ProvisioningTask;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Predicate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.events.DeliveryEvent;

// One class serving many small callbacks; the behaviour is picked by kind.
public final class SwitchedHandler implements io.reactivex.rxjava3.functions.Predicate, SingleOnSubscribe, n6.g_2, x6.q_2.b_2, com.google.android.exoplayer2.f_2.a_2, g7.l_2, MediaCodecUtil.f_2, ce.f_2.a_2, tc.a_2.a_3, n6.d_2, tl.q_2, tl.c_2 {
    public static final SwitchedHandler HANDLER_0 = new app.core.SwitchedHandler(0);
    public static final SwitchedHandler HANDLER_1 = new app.core.SwitchedHandler(1);
    public static final SwitchedHandler HANDLER_2 = new app.core.SwitchedHandler(2);
    public static final app.core.SwitchedHandler HANDLER_3 = new app.core.SwitchedHandler(3);
    public static final app.core.SwitchedHandler HANDLER_4 = new app.core.SwitchedHandler(4);
    public static final app.core.SwitchedHandler HANDLER_5 = new app.core.SwitchedHandler(5);
    public static final app.core.SwitchedHandler HANDLER_6 = new app.core.SwitchedHandler(6);
    public static final app.core.SwitchedHandler HANDLER_7 = new app.core.SwitchedHandler(7);
    public static final app.core.SwitchedHandler HANDLER_9 = new app.core.SwitchedHandler(9);
    public static final app.core.SwitchedHandler HANDLER_11 = new app.core.SwitchedHandler(11);
    public static final app.core.SwitchedHandler HANDLER_12 = new app.core.SwitchedHandler(12);
    public static final app.core.SwitchedHandler HANDLER_14 = new app.core.SwitchedHandler(14);
    public static final app.core.SwitchedHandler HANDLER_16 = new app.core.SwitchedHandler(16);
    public static final app.core.SwitchedHandler HANDLER_17 = new app.core.SwitchedHandler(17);
    public static final app.core.SwitchedHandler HANDLER_18 = new app.core.SwitchedHandler(18);
    public static final app.core.SwitchedHandler HANDLER_19 = new app.core.SwitchedHandler(19);
    public static final SwitchedHandler HANDLER_20 = new app.core.SwitchedHandler(20);
    public static final app.core.SwitchedHandler HANDLER_21 = new app.core.SwitchedHandler(21);
    public static final app.core.SwitchedHandler HANDLER_22 = new app.core.SwitchedHandler(22);
    public static final app.core.SwitchedHandler HANDLER_23 = new app.core.SwitchedHandler(23);
    public static final app.core.SwitchedHandler HANDLER_24 = new app.core.SwitchedHandler(24);
    public final int kind;

    public SwitchedHandler(final int kind) {
        this.kind = kind;
    }

    public g7.h[] createExtractors() {
        switch (this.kind) {
            default: {
                return new g7.h[] { new o7.e_2(0, null, null, (List)Collections.emptyList()) };
            }
            case 9: {
                return new g7.h[] { new k7.a_2() };
            }
        }
    }

    @Override
    public String getMinSdkVersion(final Object o) {
        final ApplicationInfo applicationInfo = ((Context)o).getApplicationInfo();
        String s = "";
        if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
            s = String.valueOf(applicationInfo.minSdkVersion);
        }
        return s;
    }

    @Override
    public int e(final Object o) {
        final boolean startsWith = ((com.google.android.exoplayer2.mediacodec.d_2)o).a_5.startsWith("OMX.google");
        int n = 0;
        if (startsWith) {
            n = 1;
        }
        return n;
    }

    @Override
    public final boolean test(final Object o) {
        int n = 1;
        switch (this.kind) {
            default: {
                return ProvisioningTask.isTerminalStep((ProvisioningTask.Step)o);
            }
            case 0: {
                if ((Throwable)o != FirmwareSession.SENTINEL_ERROR) {
                    n = 0;
                }
                return n != 0;
            }
            case 1: {
                final Throwable t = (Throwable)o;
                timber.log.Timber.tag("UnauthedServer").e("logout failed with " + t.getClass().getSimpleName() + ": " + t.getMessage());
                return true;
            }
            case 2: {
                final ConnectionState3 state = (ConnectionState3)o;
                if (state != ConnectionState3.CONNECTED && state != ConnectionState3.DISCONNECTED) {
                    n = 0;
                }
                return n != 0;
            }
            case 18: {
                if ((Peripheral.ConnectableState)o != Peripheral.ConnectableState.CONNECTED) {
                    n = 0;
                }
                return n != 0;
            }
            case 20: {
                if (((DeliveryEvent)o).value == null) {
                    n = 0;
                }
                return n != 0;
            }
            case 21: {
                return Sparrow.isTargetState((ConnectionState)o);
            }
            case 22: {
                return FirmwareUploadTask.isTargetCommand((FirmwareUploadTask.Command)o);
            }
            case 23: {
                return ProvisioningTask.isTargetStep((ProvisioningTask.Step)o);
            }
        }
    }

    @Override
    public final com.google.android.exoplayer2.f_2 f(final Bundle bundle) {
        switch (this.kind) {
            default: {
                final t8.m_2.a_2 builder = new t8.m_2.a_2(bundle);
                return new t8.m_2(builder);
            }
            case 6: {
                return new ExoPlaybackException(bundle);
            }
            case 7: {
                final com.google.android.exoplayer2.q_2.j_2.a_2 builder = new com.google.android.exoplayer2.q_2.j_2.a_2();
                builder.a = (Uri)bundle.getParcelable(com.google.android.exoplayer2.q_2.j_2.b(0));
                builder.b = bundle.getString(com.google.android.exoplayer2.q_2.j_2.b(1));
                builder.c = bundle.getBundle(com.google.android.exoplayer2.q_2.j_2.b(2));
                return new com.google.android.exoplayer2.q_2.j_2(builder, null);
            }
            case 8: {
                final ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                if (integerArrayList == null) {
                    return com.google.android.exoplayer2.w_2.b_2.b;
                }
                final SparseBooleanArray array = new SparseBooleanArray();
                for (int i = 0; i < integerArrayList.size(); i++) {
                    array.append(integerArrayList.get(i).intValue(), true);
                }
                return new com.google.android.exoplayer2.w_2.b_2(new w8.j_2(array, null), null);
            }
            case 12: {
                final ArrayList parcelableArrayList = bundle.getParcelableArrayList(b8.r_2.c(0));
                List list;
                if (parcelableArrayList == null) {
                    list = ImmutableList.z();
                }
                else {
                    list = w8.b_2.a(com.google.android.exoplayer2.n_2.H, parcelableArrayList);
                }
                final String string = bundle.getString(b8.r_2.c(1), "");
                return new b8.r_2(string, (com.google.android.exoplayer2.n_2[])list.toArray(new com.google.android.exoplayer2.n_2[0]));
            }
        }
    }

    @Override
    public final g7.h[] extractors(final Uri uri, final Map map) {
        switch (this.kind) {
            default: {
                return this.createExtractors();
            }
            case 9: {
                return this.createExtractors();
            }
        }
    }

    @Override
    public final void onError(final Exception ex) {
    }

    @Override
    public final Object apply(final Object o, final Object o2) {
        return (n1.c_2)o;
    }

    @Override
    public final Object readJson(final JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            default: {
                return tc.a_2.a(jsonReader);
            }
            case 15: {
                return tc.a_2.b(jsonReader);
            }
        }
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            default: {
                return wc.a_2.b.h((sc.b0_2)o).getBytes(Charset.forName("UTF-8"));
            }
            case 5: {
                return ((Cursor)o).moveToNext();
            }
        }
    }

    @Override
    public void subscribe(final SingleEmitter singleEmitter) {
        ZalveRen.subscribeResult(singleEmitter);
    }
}
