package unnamed;

import kotlin.jvm.functions.Function1;

// The caller's test on a found node: invoke(FocusNode) returns a Boolean.
public interface NodePredicate extends Function1 {
}
