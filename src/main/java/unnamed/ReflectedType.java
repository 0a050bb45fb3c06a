/* What CallableReference.createReflection describes: a function or a class. */
package unnamed;

public abstract class ReflectedType {
}
