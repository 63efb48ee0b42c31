package app.core;

import app.text.TextResult;

import com.google.android.gms.internal.mlkit_vision_text.zzlk;

import java.util.function.Function;

/**
 * Holds the conversion TextResult applies to each of ML Kit's parcelled text blocks.
 */
public final class ColorSpaceConverter {
    public static final Function<zzlk, TextResult.Block> fallbackInstance = TextResult.Block::new;
}
