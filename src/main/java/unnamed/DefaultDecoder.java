/*
 * Fixes the charset at UTF-8; changing it changes both FileOutputStreamWriter and
 * ByteStreamSource.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// The text charset that the file writer and the stream reader both use.
public final class DefaultDecoder {
    public final Charset charset = StandardCharsets.UTF_8;
}
