/*
 * Work run against a client, given the client and the CompletionSource it must finish.
 */
package unnamed;

// A call made on a connected client; it completes the given CompletionSource.
public interface ClientCall {
    void accept(Object client, Object completionSource);
}
