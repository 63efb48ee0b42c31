/*
 * Span that draws and measures its text with the emoji typeface from the shared parse handler; it
 * can be recreated from a Parcel through CREATOR.
 */
package us.zoom.contactscenter.emoji;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class EmojiTypefaceSpan extends TypefaceSpan {

    public static final Parcelable.Creator<EmojiTypefaceSpan> CREATOR = new Parcelable.Creator<EmojiTypefaceSpan>() {
        @Override
        public EmojiTypefaceSpan createFromParcel(Parcel parcel) {
            return new EmojiTypefaceSpan(parcel);
        }

        @Override
        public EmojiTypefaceSpan[] newArray(int size) {
            return new EmojiTypefaceSpan[size];
        }
    };

    public EmojiTypefaceSpan(Parcel src) {
        super(src);
    }

    private static void applyTypeface(Paint ds) {
        // With no typeface loaded the paint is left unchanged, and because neither override calls
        // the superclass, the family name given in the constructor is never applied; alpha 255
        // draws the emoji fully opaque whatever alpha the text colour had.
        Typeface tf = CommonEmojiHelper.getInstance().getParseHandler().getTypeface();
        if (tf != null) {
            ds.setAlpha(255);
            ds.setTypeface(tf);
        }
    }

    public EmojiTypefaceSpan() {
        super("CommonEomji");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

}
