/*
 * Groups unrelated helpers: two static file utilities, a Glide Encoder that writes a ByteBuffer to
 * a file, a stack-trace truncator and a BSON extended-JSON Converter. The static methods use no
 * instance state. Both instance behaviours depend on the single maxFrames value set in the
 * constructor: truncation uses it as a frame limit, and conversion branches on it.
 */
package app.camera4;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.bson.BsonRegularExpression;
import org.bson.json.Converter;
import org.bson.json.StrictCharacterStreamJsonWriter;
import org.bson.json.StrictJsonWriter;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import stacktrace.StackTraceTruncator;

public class PayloadCodec implements Encoder, Converter, StackTraceTruncator {
    public final int maxFrames;
    
    /**
     * Depth-first: children are removed before their directory, because File.delete fails on a
     * non-empty directory. Any exception from the delete step is swallowed, so callers get no
     * signal of failure.
     */
    public static void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File str : file.listFiles()) {
                deleteRecursively(str);
            }
        }
        try {
            file.toString();
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    
    /**
     * A path whose asset listing has entries is treated as a directory: it is created and each
     * child is copied recursively. A path with no entries is copied as a single file, and an empty
     * asset directory takes that same branch. Returns false on the first failure; anything already
     * copied stays on disk.
     */
    public static boolean copyAssets(AssetManager assetManager, String path, String outPath) {
        try {
            File out = new File(outPath);
            
            {
                String[] assets = assetManager.list(path);
                if (assets.length > 0) {
                    out.mkdirs();
                    int length = assets.length;
                    
                    for (int i = 0; i < length; ++i) {
                        {
                            String file = assets[i];
                            String path0 = path + File.separator + file;
                            String outPath0 = outPath + File.separator + file;
                            // Relative child paths are built by joining with File.separator on
                            // both the asset side and the output side.
                            if (!copyAssets(assetManager, path0, outPath0)) {
                                return false;
                            }
                        }
                    }
                } else {
                    File parentFile = out.getParentFile();
                    if (parentFile != null) {
                        
                        // The parent directories must exist before FileOutputStream can create the
                        // file.
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                    }
                    // An existing target file is left as it is and counts as success, so repeated
                    // runs do not overwrite earlier output.
                    if (!out.exists()) {
                        out.toString();
                        InputStream in = assetManager.open(path);
                        try {
                        FileOutputStream fos = new FileOutputStream(out.getAbsolutePath());
                        // The nested finally blocks close the output before the input, and each
                        // close runs even when the copy throws.
                        try {
                        
                        byte[] buffer = new byte[4096];
                        
                        int read;
                        
                        while (true) {
                            
                            // Reads 4096-byte chunks until read returns -1 at end of stream.
                            read = in.read(buffer);
                            
                            if (read == -1) {
                                
                                break;
                            }
                            fos.write(buffer, 0, read);
                        }
                        fos.flush();
                        } finally {
                            fos.close();
                        }
                        } finally {
                            in.close();
                        }
                        
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    @Override
    public boolean encode(Object inst, File file, Options options) {
        ByteBuffer data;
        data = (ByteBuffer) inst;
        try {
            ByteBufferUtil.toFile(data, file);
            return true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG. The message is logged only when that level is enabled for the
            // tag, and the failure is reported through the false return.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }
    
    // Keeps the first and last frames of an overlong trace, dropping the middle.
    @Override
    public StackTraceElement[] truncateStackTrace(StackTraceElement[] tr) {
        // Example: with maxFrames 5 and an 8-frame trace, count1 is 2 and count2 is 3, so frames
        // 0–2 and 6–7 are kept. The head gets the extra frame when maxFrames is odd. A trace at or
        // under the limit is returned as the same array.
        if (tr.length > this.maxFrames) {
            int count1 = this.maxFrames / 2;
            int count2 = this.maxFrames - count1;
            StackTraceElement[] copy = new StackTraceElement[this.maxFrames];
            
            System.arraycopy(tr, 0, copy, 0, count2);
            System.arraycopy(tr, tr.length - count1, copy, count2, count1);
            return copy;
        } else {
            return tr;
        }
    }
    
    // The same field also selects which kind of value this instance writes.
    @Override
    public void convert(Object value, StrictJsonWriter writer) {
        // Value 3 writes the regex as {"$regularExpression": {"pattern": …, "options": …}}. Any
        // other value writes the raw text MaxKey and ignores the value.
        switch (maxFrames) {
            case 3:
                BsonRegularExpression codeWScopethird = (BsonRegularExpression) value;
                // The writer must be the concrete StrictCharacterStreamJsonWriter; any other
                // StrictJsonWriter implementation fails the cast.
                StrictCharacterStreamJsonWriter strictJsonWr = (StrictCharacterStreamJsonWriter) writer;
                strictJsonWr.writeStartObject();
                strictJsonWr.writeName("$regularExpression");
                strictJsonWr.writeStartObject();
                strictJsonWr.writeString("pattern", codeWScopethird.getPattern());
                strictJsonWr.writeString("options", codeWScopethird.getOptions());
                strictJsonWr.writeEndObject();
                strictJsonWr.writeEndObject();
                break;
            default:
                ((StrictCharacterStreamJsonWriter) writer).writeRaw("MaxKey");
                break;
        }
        
    }
    
    
    /**
     * The argument serves as both the truncation limit and the converter selector, so an instance
     * built with 3 also converts regular expressions.
     */
    public PayloadCodec(int arg0) {
        this.maxFrames = arg0;
        
    }
}
