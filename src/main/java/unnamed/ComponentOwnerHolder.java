/*
 * Lifecycle holder that also exposes its ProcessState saved-state registry.
 */
package unnamed;

public interface ComponentOwnerHolder extends LifecycleHolder
{
    ProcessState getSavedStateRegistry();
}
