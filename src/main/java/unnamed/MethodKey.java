/*
 * Wraps a reflective Method with a small mode value for use as a hash key, and makes the method
 * accessible on construction.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Key for a method, compared by its type byte and method name.
 */
public final class MethodKey {

    public final byte mode;
    public final Method method;

    /**
     * The int mode is narrowed to its low 8 bits.
     */
    public MethodKey(int mode, Method method) {
        this.mode = (byte) mode;
        this.method = method;
        method.setAccessible(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MethodKey) {
                MethodKey methodKey = (MethodKey)obj;
                // Overloads that share a name and mode compare equal, because parameter types are
                // ignored.
                return this.mode == methodKey.mode && this.method.getName().equals(methodKey.method.getName());
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This matches equals; for example, mode 1 adds 31 to the name's hash.
        return this.method.getName().hashCode() + this.mode * 31;
    }
}
