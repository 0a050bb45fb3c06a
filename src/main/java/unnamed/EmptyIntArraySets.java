package unnamed;

import java.util.Set;

public abstract class EmptyIntArraySets
{
    /**
     * Returns the result of ImmutableSets.emptySet, typed as a set of int arrays.
     */
    public static Set<int[]> emptyIntArraySet() {
        return ImmutableSets.emptySet();
    }
}
