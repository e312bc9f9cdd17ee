/*
 * An InputStreamReader that decodes with DefaultDecoder's charset, UTF-8, rather than the platform
 * default.
 */
package unnamed;

import java.io.InputStream;
import java.io.InputStreamReader;

// Reads text from a stream in the decoder's charset.
public final class ByteStreamSource extends InputStreamReader {
    public ByteStreamSource(InputStream stream, DefaultDecoder decoder) {
        super(stream, decoder.charset);
    }
}
