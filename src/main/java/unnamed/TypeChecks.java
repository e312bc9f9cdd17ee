/*
 * Checks one level only. A type is compared with its direct supertypes by qualified name, and an
 * empty supertype collection makes it valid.
 */
package unnamed;

public final class TypeChecks {
    // A type is valid unless it names itself among its supertypes (a type can't extend itself).
    public static boolean isValid(TypeDescriptor descriptor) {
        for (Object supertype : descriptor.getSupertypes()) {
            // Supertypes are cast to TypeDescriptor, so the collection must hold only descriptors.
            if (((TypeDescriptor) supertype).getName().equals(descriptor.getName())) {
                return false;
            }
        }
        return true;
    }
}
