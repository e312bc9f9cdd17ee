/*
 * Describes a type for TypeChecks, TypeWrappers and the allowed-type check. The getters hand back
 * the collections exactly as they were passed in. Nothing is copied, so later changes by the
 * caller show through. The supertypes are expected to be TypeDescriptor objects.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

// A type: its qualified name, the names of its type parameters and its direct supertypes.
public final class TypeDescriptor {
    private final String name;
    private final List typeParameters;
    private final Collection supertypes;

    public TypeDescriptor(String name, List typeParameters, Collection supertypes) {
        this.name = name;
        this.typeParameters = typeParameters;
        this.supertypes = supertypes;
    }

    public String getName() {
        return name;
    }

    public List getTypeParameters() {
        return typeParameters;
    }

    public Collection getSupertypes() {
        return supertypes;
    }
}
