/*
 * CoroutineKeys has no equals, so it matches by identity: a new CoroutineKeys("Job") is not JOB.
 * The name is used only by toString.
 */
package unnamed;

// A named key of a coroutine context element, or a named marker value.
public final class CoroutineKeys {
    // The key of the context's Job.
    public static final CoroutineKeys JOB = new CoroutineKeys("Job");

    private final String name;

    public CoroutineKeys(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
