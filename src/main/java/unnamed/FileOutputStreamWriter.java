/*
 * A BufferedWriter over an OutputStreamWriter that uses the decoder's charset.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

// Writes text to a stream in the decoder's charset, through a buffer of bufferKilobytes KiB.
public final class FileOutputStreamWriter extends BufferedWriter {
    public FileOutputStreamWriter(OutputStream stream, int bufferKilobytes, DefaultDecoder decoder) {
        // The buffer size counts chars: 8 gives 8192, and 0 or less makes BufferedWriter throw
        // IllegalArgumentException.
        super(new OutputStreamWriter(stream, decoder.charset), bufferKilobytes * 1024);
    }
}
