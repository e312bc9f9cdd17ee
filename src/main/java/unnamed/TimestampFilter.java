/*
 * The predicate StoreTask applies to each record. Reading the timestamp out of the record and
 * comparing it are left to LocationRequestTask.isTimestampAtLeast.
 */
package unnamed;

// Accepts records whose timestamp is at least minimum (ms since the epoch).
public final class TimestampFilter {
    public final LocationRequestTask owner;
    public final long minimum;

    public TimestampFilter(LocationRequestTask owner, long minimum) {
        this.owner = owner;
        this.minimum = minimum;
    }

    public boolean accepts(String record) {
        return LocationRequestTask.isTimestampAtLeast(minimum, record);
    }
}
