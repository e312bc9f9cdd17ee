/*
 * Adapts a CompletionHandler to a Kotlin Function1: invoke casts the argument to Throwable, passes
 * it to the receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A bound reference to a one-argument function, as Kotlin compiles `receiver::name`. kind 5 (the only
// one made) refers to CompletionHandler.invoke(Throwable) of the receiver.
public final class FunctionReference extends kotlin.jvm.internal.FunctionReference implements Function1 {
    /**
     * kind is accepted but not stored, so every instance behaves the same.
     */
    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object cause) {
        ((CompletionHandler) receiver).invoke((Throwable) cause);
        return Unit.INSTANCE;
    }
}
