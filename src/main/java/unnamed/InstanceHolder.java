/*
 * Holds one shared InstanceHolder in a volatile static field, so a write is visible to all
 * threads.
 */
package unnamed;

public final class InstanceHolder extends ImmutableSets
{
    public static volatile InstanceHolder instance;
}
