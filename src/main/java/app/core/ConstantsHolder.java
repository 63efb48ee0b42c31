/*
 * Has only a static initializer. When the class is first initialized it runs StringDecoder.decode
 * on fixed keys and encodes some of the results to UTF-8 bytes. Any exception thrown by a decode
 * surfaces as a failure to initialize this class.
 */
package app.core;

import java.nio.charset.Charset;

public final class ConstantsHolder {
    // Decodes the stored strings on class load; the results are not kept.
    static {
        String s = StringDecoder.decode(-5628792899454L);
        Charset charset = kotlin.text.Charsets.UTF_8;
        s.getBytes(charset);
        StringDecoder.decode(-5809181525886L);
        StringDecoder.decode(-6002455054206L).getBytes(charset);
        StringDecoder.decode(-6182843680638L);
        StringDecoder.decode(-6376117208958L).getBytes(charset);
        StringDecoder.decode(-6414771914622L);
        StringDecoder.decode(-6608045442942L).getBytes(charset);
        StringDecoder.decode(-6646700148606L);
    }
}
