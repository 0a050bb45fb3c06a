/* A reflected Java class, equal to another of the same class. */
package unnamed;

public final class ReflectedClass extends ReflectedType {
    public final Class<?> jClass;

    public ReflectedClass(Class<?> jClass) {
        this.jClass = jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReflectedClass && ((ReflectedClass) other).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }
}
