/*
 * Serves the node tree as both list and stack: add appends with doubling growth, and removeAt
 * shifts later items left and clears the freed slot.
 */
package unnamed;

import java.util.Arrays;

// A growable list over an array; content may hold spare slots past size.
public final class NodeList {
    public Object[] content;
    public int size;

    public NodeList(Object[] content) {
        this.content = content;
    }

    public void add(Object value) {
        if (size == content.length) {
            // Doubles the capacity, with a floor of 4 so that a zero-length starting array (0 × 2
            // = 0) still grows.
            content = Arrays.copyOf(content, Math.max(4, size * 2));
        }
        content[size++] = value;
    }

    public Object removeAt(int index) {
        Object value = content[index];
        System.arraycopy(content, index + 1, content, index, size - index - 1);
        // Nulling the old last slot drops the list's extra reference to the entry that moved or
        // was removed.
        content[--size] = null;
        return value;
    }

    // Removes the first occurrence; false when absent.
    public boolean remove(Object value) {
        for (int i = 0; i < size; i++) {
            // Compares by reference, not with equals.
            if (content[i] == value) {
                removeAt(i);
                return true;
            }
        }
        return false;
    }
}
