/*
 * Node of a trie whose keys are sequences of ints. Each node maps one element value to its child
 * node and stores a KeySequence at the node where that sequence ends.
 */
package unnamed;

import android.util.SparseArray;

public final class TrieNode
{
    public final SparseArray children;
    public KeySequence value;

    public TrieNode(final int capacity) {
        this.children = new SparseArray(capacity);
    }

    /**
     * Walks or creates one child per element from index through end and stores value on the node
     * reached by element end. For example, index 0 and end 2 on elements [5, 7, 9] reach node 5,
     * then 7, then 9, and set value there. end must be a valid index of value.
     */
    public final void insert(final KeySequence value, final int index, final int end) {
        final int element = value.elementAt(index);
        final SparseArray children = this.children;
        TrieNode child = (TrieNode)children.get(element);
        if (child == null) {
            // New children start with capacity 1, since most nodes branch little.
            child = new TrieNode(1);
            children.put(value.elementAt(index), child);
        }
        // Recursion depth equals end - index + 1, one level per element.
        if (end > index) {
            child.insert(value, index + 1, end);
        }
        else {
            child.value = value;
        }
    }
}
