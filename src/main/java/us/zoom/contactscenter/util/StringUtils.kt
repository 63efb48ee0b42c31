/*
 * Static text helpers held in a companion object: null and blank checks, e-mail, domain and URL
 * checks, hex and number parsing, digit grouping, name joining, UTF-8 byte measuring, flag emoji
 * search and Android span handling. Every method is stateless and reads only the constants
 * declared here. The phone and number formatters all funnel into the three-argument
 * insertSeparators. Every byte-based helper encodes through charsetUtf8. findFlagEmojis matches
 * code points against FLAG_CODE through isFlagCode.
 */
package us.zoom.contactscenter.util

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.StyleSpan
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Locale
import java.util.regex.Pattern
import us.zoom.contactscenter.emoji.EmojiRange

/**
 * Has no instance members; every helper is reached through the companion, e.g.
 * StringUtils.isBlank(text).
 */
class StringUtils {

    companion object {
        /** The text when the whole of it is written as an e-mail address (has an @); else null. */
        fun parseEmail(text: String?): String? = text?.trim()?.takeIf { it.contains('@') && !it.contains(' ') }

        /** An address that is written but not valid. */
        fun isInvalidEmail(email: String?): Boolean = email != null && !isValidEmail(email)


        /**
         * Style codes for insertSeparators. Only STYLE_DEFAULT is public, so outside callers can
         * reach the other two layouts only by passing 1 or 2 directly.
         */
        const val STYLE_DEFAULT = 0

        private const val STYLE_1 = 1
        private const val STYLE_2 = 2

        const val CHECKED_BOX = "☒"

        private const val FLAG_EMOJI = "🇹🇼"

        /**
         * Two code points written in lower-case hex and joined by "-", the same format
         * findFlagEmojis builds with Integer.toHexString, so the two can be compared as plain
         * strings.
         */
        private const val FLAG_CODE = "1f1f9-1f1fc"

        private val TAG = "ZmStringUtils"

        private fun isFlagCode(code: String): Boolean {
            return equalsNullable(code, FLAG_CODE)
        }

        /**
         * Trimming drops every char up to and including the space, so "\t\r\n " is blank, while a
         * non-breaking space counts as content.
         */
        fun isBlank(cs: CharSequence?): Boolean {
            if (cs == null || cs.toString().trim { it <= ' ' }.isEmpty()) {
                return true
            }
            return false
        }

        /**
         * A leading "0x", "0X" or "#" is stripped before base-16 parsing, so "#FF00FF" gives
         * 16711935. Every failure, including too many digits for a Long, yields 0, the same result
         * as for "0".
         */
        fun parseHexLong(hexStr: String?): Long {
            if (isNullOrEmpty(hexStr)) {
                return 0L
            }
            var color: Long
            try {
                val s = hexStr!!.replace("(^0[x|X])|(^#)".toRegex(), "")

                color = s.toLong(16)
            } catch (ex: Exception) {
                color = 0L
            }
            return color
        }

        /**
         * "a=1; b=2" gives {a=1, b=2}. Whitespace is trimmed only around semicolons, so " a=1"
         * keeps the key " a". Entries without exactly one "=", such as "c=1=2" or "d", are
         * dropped, and a later duplicate key overwrites an earlier one. An empty string gives an
         * empty map.
         */
        fun parseKeyValuePairs(str: String?): Map<String, String>? {
            if (str == null) return null
            val map = HashMap<String, String>()
            val pairs = str.split("\\s*;\\s*".toRegex()).toTypedArray()
            for (pair in pairs) {
                val keyValue = pair.split("=".toRegex()).toTypedArray()
                if (keyValue.size == 2) {
                    map[keyValue[0]] = keyValue[1]
                }
            }
            return map
        }

        /**
         * Checks UTF-16 code units, not code points, and returns true for the empty string.
         */
        fun isLatin1(s: String): Boolean {
            for (ch in s.toCharArray()) {
                if (ch.code > 255) {
                    return false
                }
            }
            return true
        }

        /**
         * In multiline mode, this removes every line holding only spaces or tabs, together with
         * its LF or CRLF, so "a\n  \nb" becomes "a\nb". A whitespace-only last line with no
         * newline after it stays.
         */
        fun removeBlankLines(context: String?): String {
            if (isNullOrEmpty(context)) {
                return ""
            }
            return nullToEmptyString(context!!.replace("(?m)^[ \t]*\r?\n".toRegex(), ""))
        }

        /**
         * Replaces every occurrence of FLAG_EMOJI with CHECKED_BOX; null or empty input gives "".
         */
        fun replaceFlagEmoji(cnfrName: String?): String {
            if (isNullOrEmpty(cnfrName)) {
                return ""
            }
            return cnfrName!!.replace(FLAG_EMOJI, CHECKED_BOX)
        }

        /**
         * When exactly one side is null the result is false; when both are null it is isNullEqual.
         */
        fun equalsNullableIgnoreCase(s1: String?, s2: String?, isNullEqual: Boolean): Boolean {
            return if (s1 != null && s2 != null) {
                s1.equals(s2, ignoreCase = true)
            } else {
                isNullEqual && s1 == null && s2 == null
            }
        }


        fun isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }

        /** An emoji key as the emoji set keeps it: lower case, without surrounding spaces. */
        fun normalizeKey(key: String?): String? = key?.trim()?.lowercase()


        /**
         * Tests only one UTF-16 unit, so it throws on null (!!) and on an empty string
         * (substring).
         */
        fun firstCharIsMultiByte(cnfrName: String?): Boolean {
            val firstChar = cnfrName!!.substring(0, 1)
            return hasMultiByteChars(firstChar)
        }

        /**
         * Two empty strings count as unequal here, unlike a plain equality check.
         */
        fun equalsIfNotEmpty(str1: String, str2: String): Boolean {
            if (isNullOrEmpty(str1) || isNullOrEmpty(str2)) return false
            return str1 == str2
        }


        /**
         * Gives the same answer as isBlank, but scans in place without building a trimmed copy.
         */
        fun isBlankText(text: String?): Boolean {
            if (text == null) {
                return true
            }

            val strLen: Int = text.length
            if (strLen != 0) {
                for (i in 0 until strLen) {
                    if (text[i] <= ' ') {
                        continue
                    } else {
                        return false
                    }
                }
                return true
            } else {
                return true
            }
        }


        fun equalsNullable(s1: String?, s2: String?): Boolean {
            return if (s1 != null && s2 != null) {
                s1 == s2
            } else {
                s1 == null && s2 == null
            }
        }


        /**
         * Throws on null or empty input, like firstCharIsMultiByte, and likewise tests a single
         * UTF-16 unit.
         */
        fun lastCharIsMultiByte(cnfrName: String?): Boolean {
            val lastChar = cnfrName!!.substring(cnfrName.length - 1)
            return hasMultiByteChars(lastChar)
        }


        /**
         * parseInt also throws NumberFormatException for null, so null is false. "+5" is true,
         * while " 5" and values past Int range are false.
         */
        fun isInteger(value: String?): Boolean {
            return try {
                Integer.parseInt(value)
                true
            } catch (ignored: NumberFormatException) {
                false
            }
        }


        fun formatPhone(value: String): String {
            return formatPhoneStyle(value, STYLE_DEFAULT)
        }

        /**
         * "a.b" passes; "ab", ".a", "a." and "a..b" fail. Whitespace-only input gets past isEmpty
         * and is then rejected after trimming.
         */
        fun isValidDomain(domain: String): Boolean {
            if (TextUtils.isEmpty(domain)) return false
            val trimmed = domain.trim { it <= ' ' }
            return trimmed.contains(".") && !trimmed.startsWith(".") && !trimmed.endsWith(".") && !trimmed.contains("..")
        }

        fun isEmpty(cs: CharSequence?): Boolean {
            return cs == null || cs.length == 0
        }


        fun isValidEmail(email: String?): Boolean {
            val re = ("^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+"
                    + "(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@"
                    + "[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*"
                    + "(\\.[A-Za-z]{2,})$")

            return if (email != null) Pattern.matches(re, email) else false
        }


        /**
         * Decodes as UTF-8 and throws on null; the return type is Any even though a String is
         * produced.
         */
        fun bytesToString(bytes: ByteArray?): Any {
            return String(bytes!!, charsetUtf8())
        }


        fun formatPhoneStyle(value: String, style: Int): String {
            return insertSeparators(value, ' ', style)
        }


        /**
         * Returns null for null or empty input, otherwise a possibly empty list of [start, end)
         * ranges in UTF-16 indices.
         */
        fun findFlagEmojis(s: CharSequence?): List<EmojiRange>? {
            if (TextUtils.isEmpty(s)) return null
            val flagEmojis = ArrayList<EmojiRange>()
            val len = s!!.length
            var i = 0
            while (i < len) {
                try {
                    // codePointAt joins a high and low surrogate into one code point; a lone
                    // surrogate comes back as itself with charCount 1.
                    val codePoint = Character.codePointAt(s, i)
                    if (Character.charCount(codePoint) == 2) {
                        var startIndex: Int
                        var endIndex: Int
                        var j: Int
                        if (codePoint > 0) {
                            // A flag needs two surrogate pairs, four UTF-16 units, so a candidate
                            // too close to the end is skipped.
                            endIndex = i + 4
                            if (endIndex <= len) {
                                j = i + 2
                                var secondCodePoint = Character.codePointAt(s, j)
                                var codeSb = StringBuffer().append(Integer.toHexString(codePoint))
                                if (Character.charCount(secondCodePoint) == 2 && secondCodePoint != 0) {
                                    codeSb = codeSb.append("-").append(Integer.toHexString(secondCodePoint))
                                    val code = codeSb.toString()
                                    // On a match, i moves by 3 here and by 1 below, landing just
                                    // past the four units. On a miss, i moves by only 1, so the
                                    // low surrogate is visited next and is skipped as a single
                                    // unit.
                                    if (isFlagCode(code)) {
                                        startIndex = i
                                        flagEmojis.add(EmojiRange(startIndex, endIndex, 0))
                                        i += 3
                                    }
                                }
                            }
                        }
                        i++
                    } else {
                        i++
                    }
                } catch (ignored: Exception) {
                    // Any exception ends the scan and the ranges found so far are returned.
                    break
                }
            }
            return flagEmojis
        }


        fun findUrls(s: CharSequence?): List<String>? {
            if (s == null) return null
            val urls = ArrayList<String>()
            val pattern = Pattern.compile("\\b(https?://|www\\.)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]",
                Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(s)
            while (matcher.find()) {
                val group = matcher.group()
                urls.add(group)
            }
            return urls
        }

        /**
         * Returns the first run of ASCII digits, so "ab12cd34" gives 12 and "-5" gives 5. No
         * digits, or a run too long for an Int, gives -1.
         */
        fun parseFirstNumber(value: String?): Int {
            if (isNullOrEmpty(value)) return -1
            var number: Int = -1
            val pattern = Pattern.compile("[0-9]+")
            val matcher = pattern.matcher(value)
            if (matcher.find()) {
                try {
                    number = Integer.parseInt(matcher.group())
                } catch (ex: Exception) {
                    number = -1
                }
            }
            return number
        }

        /**
         * Both branches give a UTF-8 charset; the check only chooses the constant or a lookup by
         * name.
         */
        fun charsetUtf8(): Charset {
            return if (OsUtils.isStandardCharsetsSupported()) {
                StandardCharsets.UTF_8
            } else {
                Charset.forName("UTF-8")
            }
        }

        fun maskEmail(email: String): String {
            var masked: String = ""
            if (email.length > 2 && isValidEmail(email)) {
                masked = (email.substring(0, 2) + "**@**")
            }
            return masked
        }


        fun insertSeparators(value: String, separator: Char): String {
            return insertSeparators(value, separator, STYLE_DEFAULT)
        }

        /**
         * A break must be followed by at least one non-break char. "a\nb" is true, while "a\n" and
         * "\n\n" are false. The pattern is compiled on each call.
         */
        fun hasLineBreak(s: CharSequence?): Boolean {
            // \R matches any Unicode linebreak sequence; fall back to explicit line breaks if it fails to compile
            val p: Pattern = try {
                Pattern.compile(".*(?:\\R).+")
            } catch (ex: Exception) {
                Pattern.compile(".*(?:\\r\\n|\\r|\\n).+")
            }
            return s != null && p.matcher(s).find()
        }

        /**
         * Values shorter than 9 chars come back unchanged, and at most two separators are added
         * whatever the length. The higher index is inserted first so the lower one still points
         * into the original text. With ' ' and "123456789": STYLE_1 gives "123 4567 89" and
         * STYLE_2 gives "1234 567 89". Any other style takes the default branch.
         */
        fun insertSeparators(value: String, separator: Char, style: Int): String  {
            val cnfrName = StringBuilder(value)

            if (cnfrName.length < 9) {
                return value
            }

            when (style) {
                STYLE_1 -> {
                    cnfrName.insert(7, separator)
                    cnfrName.insert(3, separator)
                }

                STYLE_2 -> {
                    cnfrName.insert(7, separator)
                    cnfrName.insert(4, separator)
                }

                else -> {
                    // Default layout: 11 or more chars split after 3 and 7, so "12345678901"
                    // becomes "123 4567 8901". 9 or 10 chars split after 3 and 6, so "1234567890"
                    // becomes "123 456 7890".
                    if (cnfrName.length > 10) {
                        cnfrName.insert(7, separator)
                        cnfrName.insert(3, separator)
                    } else {
                        cnfrName.insert(6, separator)
                        cnfrName.insert(3, separator)
                    }
                }
            }

            val formatted = cnfrName.toString()

            return formatted
        }

        /**
         * The result keeps the spans of s. Each replacement swaps one char for one, so index i in
         * s still lines up with ssb. The char with code 8232 becomes "\n", and a "\r" not followed
         * by "\n" becomes "\n", so "a\rb\r\nc" gives "a\nb\r\nc".
         */
        fun normalizeLineBreaks(s: CharSequence?): CharSequence? {
            if (s == null) {
                return null
            }
            val ssb = SpannableStringBuilder(s)
            val len: Int = s.length
            for (i in 0 until len) {
                val ch = s[i]
                if (ch.code == 8232) {
                    ssb.replace(i, i + 1, "\n")
                } else if (ch == '\r' && (i == s.length - 1 || s[i + 1] != '\n')) {
                    ssb.replace(i, i + 1, "\n")
                }
            }
            return ssb
        }

        /**
         * Keeps only the low 32 bits of the Long, so "#FFFFFFFF" (4294967295) gives -1; bad input
         * gives 0.
         */
        fun parseHexInt(hexStr: String?): Int {
            val l: Long = parseHexLong(hexStr)
            return l.toInt()
        }

        /**
         * Counts UTF-16 chars decoded from the first byteLimit UTF-8 bytes. A cut inside a
         * multi-byte char decodes to a replacement char, which is counted: "aé" with limit 2 keeps
         * bytes 61 C3 and gives 2. A negative limit fails to allocate the array and ends in the
         * catch, giving 0.
         */
        fun countCharsInBytes(source: String, byteLimit: Int): Int {
            if (isNullOrEmpty(source) || byteLimit == 0) return 0
            var count: Int
            try {
                val byteArray = source.toByteArray(charsetUtf8())

                val temp = ByteArray(minOf(byteLimit, byteArray.size))
                System.arraycopy(byteArray, 0, temp, 0, temp.size)
                val str = String(temp, charsetUtf8())

                count = str.length
            } catch (ex: Exception) {
                count = 0
            }
            return count
        }


        fun formatLong(value: Long): String {
            return formatLong(value, STYLE_DEFAULT)
        }


        fun formatLong(value: Long, style: Int): String {
            return formatLong(value, ' ', style)
        }


        fun formatLong(value: Long, separator: Char): String {
            return formatLong(value, separator, STYLE_DEFAULT)
        }


        /**
         * The sign counts toward the 9-char threshold, so -12345678 with ' ' gives "-12 345 678",
         * while 12345678 stays unchanged.
         */
        fun formatLong(value: Long, separator: Char, style: Int): String {
            val valueString = value.toString()
            return insertSeparators(valueString, separator, style)
        }


        fun nullToEmptyString(str: String?): String {
            return str ?: ""
        }


        /**
         * The result is one char shorter than maxLength: "abcdefghij" with 8 gives "abcd...". When
         * truncation happens, maxLength must be at least 4 or substring throws.
         */
        fun ellipsize(input: String?, maxLength: Int): String? {
            var ellipsis: String? = input
            if (input != null && input.length > maxLength) {
                ellipsis = (ellipsis?.substring(0, maxLength - 4) + "...")
            }
            return ellipsis
        }


        /**
         * Each pass cuts 4 chars and appends "...", so after the first pass only one real char is
         * lost per pass: "abcdefgh", "abcd...", "abc...". It stops at length 3 or less, so the
         * result can still exceed maxWidth.
         */
        fun ellipsizeToWidth(input: String, maxWidth: Int, paint: TextPaint): String {
            var str = input
            while (paint.measureText(str) > maxWidth) {
                if (str.length <= 3) {
                    break
                }
                str = str.substring(0, str.length - 4) + "..."
            }
            return str
        }


        /**
         * UTF-8 uses more than one byte per UTF-16 unit for anything above U+007F, so "abc" is
         * false and "é" (1 char, 2 bytes) is true; null is false.
         */
        fun hasMultiByteChars(value: String?): Boolean {
            if (value == null) {
                return false
            }
            val length = value.length
            val utf8Length = value.toByteArray(charsetUtf8()).size
            return length != utf8Length
        }


        fun joinNameParts(first: String?, last: String?): String {
            return joinNameParts(first, last, null)
        }


        /**
         * Both parts are trimmed, and if one is empty the other is returned alone. With a language
         * code equal to "CN" in any case and a multi-byte char in either part, the last name comes
         * first. The space is dropped when the untrimmed last name ends, or the first name starts,
         * with a multi-byte char: first "Ming" and last "李" give "李Ming". Otherwise the result is
         * "first last".
         */
        fun joinNameParts(first: String?, last: String?, languageCode: String?): String {
            val f = (first ?: "").trim { it <= ' ' }
            val l = (last ?: "").trim { it <= ' ' }
            if (l.isEmpty()) {
                return f
            }
            if (f.isEmpty()) {
                return l
            }
            if (Locale.CHINA.country.equals(languageCode, ignoreCase = true)) {
                if (hasMultiByteChars(f) || hasMultiByteChars(l)) {
                    return if (lastCharIsMultiByte(last) || firstCharIsMultiByte(first)) {
                        l + f
                    } else {
                        l + " " + f
                    }
                }
            }
            return f + " " + l
        }


        /**
         * The result can be longer than maxLength by the suffix's length; a negative maxLength
         * makes substring throw.
         */
        fun truncateWithSuffix(input: String?, suffix: String, maxLength: Int): String {
            if (isNullOrEmpty(input)) {
                return ""
            }
            return if (input!!.length > maxLength) {
                val str = input.substring(0, maxLength)
                str + suffix
            } else {
                input
            }
        }


        /**
         * Collects spans of the given type over the whole text, ordered by start offset.
         * Arrays.sort on objects is stable, so spans with equal starts keep their getSpans order.
         */
        fun <T> getSortedSpans(s: Spanned?, tagKind: Class<T>?): Array<T>? {
            if (s == null || tagKind == null) {
                return null
            }
            val spans = s.getSpans(0, s.length, tagKind)
            Arrays.sort(spans, SpanStartComparator(s))
            return spans
        }


        /**
         * The builder keeps the spans of every token and of the delimiter; no tokens gives "".
         */
        fun joinSpannable(delimiter: CharSequence, tokens: Iterable<CharSequence>): CharSequence {
            val it: Iterator<CharSequence> = tokens.iterator()
            if (!it.hasNext()) {
                return ""
            }
            val sb = SpannableStringBuilder()
            sb.append(it.next())
            while (it.hasNext()) {
                sb.append(delimiter)
                sb.append(it.next())
            }
            return sb
        }


        /**
         * The separator follows an element only if that element is digits-only and not the last:
         * ["12","ab","3","x"] with "-" gives "12-ab3-x".
         */
        fun joinWithSeparatorAfterDigits(array: Array<String>?, separator: String?): String {
            if (array == null) {
                return ""
            }
            val lastItem = array.size - 1
            if (lastItem == -1) {
                return ""
            }
            val sb = StringBuilder()
            var i = 0
            while (true) {
                sb.append(array[i])
                if (i == lastItem) {
                    break
                }
                if (TextUtils.isDigitsOnly(array[i])) {
                    sb.append(separator)
                }
                i++
            }
            return sb.toString()
        }


        /**
         * Fills a new array, leaving the input untouched.
         */
        fun reverseArray(array: Array<String>?): Array<String>? {
            if (array == null) {
                return null
            }
            val reversed = Array(array.size) { _ -> ""}
            for (i in array.indices) {
                reversed[i] = array[array.size - i - 1]
            }
            return reversed
        }


        fun encodeUtf8AndClear(chars: CharArray): ByteArray {
            val buffer = CharBuffer.wrap(chars)
            val encodedChars = charsetUtf8().encode(buffer)
            val encoded = ByteArray(encodedChars.remaining()).also { encodedChars.get(it) }
            // Clearing must come after encoding, because the wrapped buffer reads the caller's
            // array directly; the returned bytes live in their own array.
            Arrays.fill(chars, '\u0000') // Clear the chars
            return encoded
        }


        /**
         * A separator follows every element and the trailing one is then cut: ["a","b"] with ","
         * goes from "a,b," to "a,b". Elements are appended by their string form.
         */
        fun <T> joinList(list: List<T>, seperator: String): String {
            if (CollectionUtils.isNullOrEmpty(list)) {
                return ""
            }
            val builder = StringBuilder()
            var firstTime = true
            list.onEach {
                builder.append(it)
                builder.append(seperator)
                firstTime = false
            }
            return if (firstTime) "" else builder.substring(0, builder.length - seperator.length)
        }


        /**
         * Collects each %s or %N$s placeholder in the order it appears. If their count differs
         * from the number of args, or no args are given, the result is "". The n-th placeholder
         * found takes the n-th arg whatever its index, so "%2$s and %1$s" with "A", "B" gives "A
         * and B". Null args become "", and spans in the resource text are kept.
         */
        fun formatResource(context: Context, resId: Int, vararg args: CharSequence?): CharSequence {
            if (args.isEmpty()) {
                return ""
            }
            val text = context.getText(resId)
            if (isEmpty(text)) {
                return ""
            }
            val arguments = ArrayList<String>()
            val pattern = Pattern.compile("(%([1-9][0-9]?\\$)?s)")
            val matcher = pattern.matcher(text)
            while (matcher.find()) {
                if (matcher.groupCount() > 1) {
                    val match = matcher.group(1)
                    arguments.add(match)
                }
            }
            if (arguments.size != args.size) {
                return ""
            }
            val values = Array<CharSequence>(args.size) {
                args[it] ?: ""
            }
            return TextUtils.replace(text, arguments.toTypedArray(), values)
        }


        /**
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge unbolded; any spans
         * already in s are kept.
         */
        fun makeBold(s: CharSequence?): CharSequence? {
            if (s == null) {
                return null
            }
            val spannable = SpannableString(s)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }


        fun nullToEmpty(s: String?): String {
            return s ?: ""
        }


        /**
         * Orders spans by ascending start offset. A null element sorts before a non-null one, and
         * when spanned is null every pair counts as equal, leaving the order unchanged.
         */
        class SpanStartComparator<T> constructor(private val spanned: Spanned?) : Comparator<T?> {

            override fun compare(o1: T?, o2: T?): Int {
                if (this.spanned == null) {
                    return 0
                }
                if (o1 == null && o2 == null) {
                    return 0
                }
                if (o1 == null) {
                    return -1
                }
                if (o2 == null) {
                    return 1
                }
                val start1 = spanned.getSpanStart(o1)
                val start2 = spanned.getSpanStart(o2)
                return start1 - start2
            }

        }
    }
}
