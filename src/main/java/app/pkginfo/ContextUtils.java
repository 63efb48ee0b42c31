package app.pkginfo;

import app.text.TextResult;

import com.google.android.gms.internal.mlkit_vision_text.zzlm;

import java.util.function.Function;

/**
 * Holds the conversion TextResult.Line applies to each of ML Kit's parcelled text elements.
 */
public final class ContextUtils {
    public static final Function<zzlm, TextResult.Element> TO_ELEMENT = TextResult.Element::new;
}
