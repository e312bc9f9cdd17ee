/*
 * A piece of composable content that the caller runs against a Composer.
 */
package unnamed;

// Composable content: runs its composition on composer; changed holds its change bits.
public interface ComposableLambda {
    void invoke(Composer composer, int changed);
}
