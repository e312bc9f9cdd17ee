/*
 * Wraps one partial wake lock from PowerManager, created at construction. The lock is
 * reference-counted: each acquire adds a count that a matching release removes. The CPU stays
 * awake until the count is back to zero or the timeout passes. acquire and release synchronize on
 * lock, so calls from several threads are serialized.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

// Keeps the CPU awake (a reference-counted partial wake lock) while wakeful intents are handled.
public final class WakeLockHelper {
    // Guards initialized and the wake lock.
    public final Object lock = new Object();
    // Set once the helper is ready to use; acquire and release do nothing before.
    public boolean initialized;
    private final PowerManager.WakeLock wakeLock;

    public WakeLockHelper(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The tag identifies this lock in the system's wake-lock reports.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "unnamed:wakefulintent");
        // Counting lets several intents hold the lock at once: it lets go only after every acquire
        // has had its release.
        wakeLock.setReferenceCounted(true);
    }

    public void acquire() {
        synchronized (lock) {
            if (initialized) {
                // Times out after a minute in case the intent is never completed.
                wakeLock.acquire(60000L);
            }
        }
    }

    public void release() {
        synchronized (lock) {
            // Checking isHeld first keeps a surplus release from a reference-counted lock already
            // at zero, which Android rejects with an exception.
            if (initialized && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
