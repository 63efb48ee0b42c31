// Stand-in for the ID-scanner SDK's texts of its document verification overlay (com.microblink,
// not served by Maven Central): the sides' instructions and splashes, the error dialogs' titles and
// messages, the retry button and the glare message. The builder reads the defaults from the app's
// mb_* strings.
package com.microblink.fragment.overlay.misavio.legacy.documentverification;

import android.content.Context;

import com.miroro.inhome.R;

import java.util.EnumMap;
import java.util.Map;

public class LegacyDocumentVerificationOverlayStrings {
    public final String a, b, c, d, e, f, g, h, i, j, k, l, m, n;

    public LegacyDocumentVerificationOverlayStrings(String a, String b, String c, String d, String e, String f,
            String g, String h, String i, String j, String k, String l, String m, String n) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
    }

    public static class Builder {
        public enum Key {
            FRONT_SIDE_INSTRUCTIONS(R.string.mb_front_side_instructions),
            BACK_SIDE_INSTRUCTIONS(R.string.mb_back_side_instructions),
            FRONT_SIDE_SPLASH(R.string.mb_front_side_splash),
            BACK_SIDE_SPLASH(R.string.mb_back_side_splash),
            NOT_MATCHING_SIDES_TITLE(R.string.mb_not_matching_sides_title),
            NOT_MATCHING_SIDES_MESSAGE(R.string.mb_not_matching_sides_message),
            DATA_MISMATCH_TITLE(R.string.mb_data_mismatch_title),
            DATA_MISMATCH_MESSAGE(R.string.mb_data_mismatch_message),
            UNSUPPORTED_DOC_TITLE(R.string.mb_unsupported_doc_title),
            UNSUPPORTED_DOC_MESSAGE(R.string.mb_unsupported_doc_message),
            RECOGNITION_TIMEOUT_TITLE(R.string.mb_recognition_timeout_title),
            RECOGNITION_TIMEOUT_MESSAGE(R.string.mb_recognition_timeout_message),
            RETRY_BUTTON(R.string.mb_retry_button),
            GLARE_MESSAGE(R.string.mb_glare_message);

            final int text;

            Key(int text) {
                this.text = text;
            }
        }

        /** Each key's text. */
        public final Map<Key, String> b = new EnumMap<>(Key.class);

        public Builder(Context context) {
            for (Key key : Key.values()) {
                b.put(key, context.getString(key.text));
            }
        }
    }
}
