/* A reflected function; all instances are equal, as none carries details. */
package unnamed;

public final class ReflectedFunction extends ReflectedType {
    @Override
    public boolean equals(Object other) {
        return other instanceof ReflectedFunction;
    }

    @Override
    public int hashCode() {
        return ReflectedFunction.class.hashCode();
    }
}
