/*
 * Holds recognized text as a tree of blocks, lines and elements, each a TextNode carrying text and
 * language. Each level can be built from the vision text library's result objects, with its child
 * list filled from v_2.a, or directly from given values.
 */
package app.text;

import app.core.ColorSpaceConverter;
import app.core.MiscUtils;
import app.pkginfo.ContextUtils;

import android.graphics.Point;
import android.graphics.Rect;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.mlkit_vision_text.v_2;
import com.google.android.gms.internal.mlkit_vision_text.zzlk;
import com.google.android.gms.internal.mlkit_vision_text.zzlm;
import com.google.android.gms.internal.mlkit_vision_text.zzlo;
import com.google.android.gms.internal.mlkit_vision_text.zzlq;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TextResult {

    /**
     * Starts empty and is filled only by the constructors.
     */
    public final List<Block> blocks = new ArrayList<>();

    public TextResult(zzlq textDoc) {
        // A null document throws at once, before any block is read.
        Objects.requireNonNull(textDoc);
        blocks.addAll(v_2.a(textDoc.b, ColorSpaceConverter.fallbackInstance));
    }

    public TextResult(@RecentlyNonNull String text, @RecentlyNonNull List<Block> blocks) {
        // The blocks are copied into this result's own list, so later changes to the caller's list
        // don't reach it.
        this.blocks.addAll(blocks);
    }

    public static class Block extends TextNode {

        public final List<Line> lines;

        public Block(zzlk block) {
            // The library object's first four fields feed text, box, corner points and language,
            // in that order.
            super(block.a_5, block.b, block.c, block.d);
            lines = v_2.a(block.e, MiscUtils.NO_OP_CALLBACK);
        }

        public Block(@RecentlyNonNull String text, @RecentlyNonNull Rect bbox, @RecentlyNonNull List<Point> cornerPoints, @RecentlyNonNull String language, @RecentlyNonNull List<Line> lines) {
            super(text, bbox, cornerPoints, language);
            // The given list is kept by reference, not copied, unlike the blocks list in
            // TextResult.
            this.lines = lines;
        }

    }

    public static class Line extends TextNode {

        public final List<Element> elements;

        public Line(zzlo line) {
            super(line.a_5, line.b, line.c, line.d);
            elements = v_2.a(line.e, ContextUtils.TO_ELEMENT);
        }

        public Line(@RecentlyNonNull String text, @RecentlyNonNull Rect bbox, @RecentlyNonNull List<Point> cornerPoints, @RecentlyNonNull String language, @RecentlyNonNull List<Element> elements) {
            super(text, bbox, cornerPoints, language);
            // This list is also kept by reference rather than copied.
            this.elements = elements;
        }

    }

    public static class Element extends TextNode {

        public Element(zzlm element) {
            super(element.a_5, element.b, element.c, element.d);
        }

        public Element(@RecentlyNonNull String text, @RecentlyNonNull Rect bbox, @RecentlyNonNull List<Point> cornerPoints, @RecentlyNonNull String language) {
            super(text, bbox, cornerPoints, language);
        }

    }

    public static class TextNode {
        public final String text;
        public final String language;

        /**
         * Only text and language are stored on the node, and cornerPoints must be non-null because
         * it is turned into an array.
         */
        public TextNode(String text, Rect bbox, List<Point> cornerPoints, String language) {
            this.text = text;
            Point[] points = cornerPoints.toArray(new Point[0]);
            this.language = language;
        }
    }
}
