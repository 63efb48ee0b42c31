/*
 * Supplies UTF-8, from StandardCharsets when OsUtils reports support, otherwise by name lookup.
 */
package us.zoom.contactscenter.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetUtils {

    public static Charset getCharset() {
        return OsUtils.INSTANCE.isStandardCharsetsSupported() ? StandardCharsets.UTF_8 : Charset.forName("UTF-8");
    }
}
