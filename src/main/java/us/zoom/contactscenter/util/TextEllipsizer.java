/*
 * Builds the longest prefix of a name list that fits a pixel width and appends "+n" for the names
 * left out. Each name is added in turn and measured with the given Paint. When a full name
 * overflows, buildCandidates supplies shortened forms of it, and the longest one that fits is
 * kept.
 */
package us.zoom.contactscenter.util;

import android.graphics.Paint;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Builds an ellipsized, comma separated list of names that fits into a given width.
 */
public class TextEllipsizer
{

    /**
     * itemSize is the total count, which may exceed the names given. The starting value of max,
     * the format with "%s" removed plus "+itemSize", is returned when nothing fits. Example with
     * names Ann and Bob and itemSize 3: step one tries "Ann, +2" and step two tries "Ann, Bob,
     * +1".
     */
    public static String ellipsize(List<String> names, int maxWidth, Paint paint, int itemSizeTemp, String format)
    {
        if (names.isEmpty())
        {
            return "";
        }
        String max = "";
        if (format != null && !TextUtils.isEmpty(format))
        {
            max = format.replaceFirst("%s", "");
        }
        int itemSize = itemSizeTemp;
        if (itemSize < names.size())
            itemSize = names.size();              // make sure itemSize is >= names.size()

        max += "+" + itemSize;
        String result;

        String processed = "";
        for (int i = 0; i < names.size(); i++)
        {
            int ellipsizedTemp = itemSize - i - 1;
            String name = names.get(i);
            String prevProcessed = processed;
            // Only the name at position itemSize minus 1 gets no trailing comma; earlier names
            // keep ", " because more follow.
            processed += (i < itemSize - 1) ? name + ", " : name;
            if (ellipsizedTemp > 0)
                result = processed + "+" + ellipsizedTemp;
            else
                result = processed;

            // if too long with current format, try truncating the name
            if (format != null && !TextUtils.isEmpty(format))
                result = format.replaceFirst("%s", Matcher.quoteReplacement(result));
            float realSize = paint.measureText(result);
            float allowedSize = maxWidth;
            if (realSize <= allowedSize)
            {
                max = result;
                continue;
            }

            // Candidates grow by one character each, so the first one that overflows ends the
            // whole method with the last text that fit. If every candidate fits, or the list is
            // empty, the loop moves on to the next name, with processed still holding the full
            // name.
            List<String> processedList = buildCandidates(names.get(i), prevProcessed, ellipsizedTemp, format);
            if (processedList == null)
                continue;

            for (String nextResult : processedList)
            {
                realSize = paint.measureText(nextResult);
                allowedSize = maxWidth;
                if (realSize <= allowedSize)
                {
                    max = nextResult;
                    continue;
                }
                return max;
            }
        }

        return max;
    }

    /**
     * Produces the prefix plus the first k characters and an ellipsis, for k from 1 to the length
     * minus 2. For example, "Carol" gives "C…", "Ca…" and "Car…", each followed by ", +n" when
     * names remain. Names of two characters or fewer give an empty list, and empty names give
     * null.
     */
    private static List<String> buildCandidates(String name, String prefix, int ellipsized, String format)
    {
        String nextProcessed;
        if (TextUtils.isEmpty(name))
            return null;

        LinkedList<String> processedList = new LinkedList<>();

        for (int k = 1; k < name.length() - 1; k++)
        {
            nextProcessed = prefix + name.subSequence(0, k).toString() + "\u2026";
            if (ellipsized > 0)
                nextProcessed += ", ";
            if (ellipsized > 0)
                nextProcessed += "+" + ellipsized;
            if (format != null && !TextUtils.isEmpty(format))
                nextProcessed = format.replaceFirst("%s", Matcher.quoteReplacement(nextProcessed));

            processedList.add(nextProcessed);
        }
        return processedList;
    }
}
