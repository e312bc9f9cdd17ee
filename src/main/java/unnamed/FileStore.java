/*
 * Reads the file as a list of lines, one record each; all stores share one dispatcher.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

// Records kept in a text file, one JSON object a line.
public final class FileStore {
    public static final StoreDispatcher dispatcher = new StoreDispatcher();
    public final File file;

    public FileStore(File file) {
        this.file = file;
    }

    // The lines of the file; none while it does not exist.
    public List records() throws IOException {
        // readAllLines decodes UTF-8; a missing file gives an empty mutable list rather than an
        // exception.
        return file.exists() ? Files.readAllLines(file.toPath()) : new ArrayList();
    }
}
