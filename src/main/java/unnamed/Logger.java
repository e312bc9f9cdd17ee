/*
 * Gives every library log line the same tag; warnings go out at warning level, errors at error
 * level together with the throwable.
 */
package unnamed;

import android.util.Log;

// Writes the library's warnings and errors to the Android log; callers go on after a warning.
public final class Logger {
    public static final String TAG = "InternalUtils";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
