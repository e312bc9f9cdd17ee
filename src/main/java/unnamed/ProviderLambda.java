/*
 * The constructor stores only the wrapper and ignores kind. invoke ignores its argument, calls
 * dispose while the wrapper's pool still holds entries, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// renderWithState's disposer (kind 18, the only kind used): releases every hold of the wrapper.
public final class ProviderLambda implements Function1 {
    private final ContentWrapper wrapper;

    public ProviderLambda(int kind, ContentWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public Object invoke(Object ignored) {
        while (wrapper.pool.size() > 0) {
            wrapper.dispose();
        }
        return Unit.INSTANCE;
    }
}
