/*
 * Serializable function reference bound to a receiver: invoking it calls that receiver's
 * updateEnabledCallbacks() and returns the shared unit value, whatever the kind byte. Equality
 * compares arity, receivers through ImmutableSets.areEqual, and the reflection objects built by createReflection; hashCode combines
 * the reflection's hash with two fixed constants. toString caches the instance in the transient
 * self field and returns a fixed description.
 */
package unnamed;

import java.io.Serializable;

public final class CallableReference implements CancelToken, Serializable {
    /**
     * Transient, so it is null after deserialization and is filled lazily by toString.
     */
    public transient CallableReference self;
    public final byte kind;
    public final Object receiver;
    public final boolean javaStyle;
    public final int arity;

    public CallableReference(Object receiver, byte kind) {
        this.kind = kind;
        this.receiver = receiver;
        // The only constructor sets javaStyle false and arity zero, so createReflection takes the
        // class branch and every instance has the same arity.
        this.javaStyle = false;
        this.arity = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((BackDispatcher) this.receiver).updateEnabledCallbacks();
                return SharedLambda.UNIT;
            default:
                ((BackDispatcher) this.receiver).updateEnabledCallbacks();
                return SharedLambda.UNIT;
        }
    }

    public final ReflectedType createReflection() {
        if (this.javaStyle) {
            ReflectionSupport.factory.getClass();
            return new ReflectedFunction();
        } else {
            ReflectionSupport.factory.getClass();
            return new ReflectedClass(BackDispatcher.class);
        }
    }

    @Override
    public final boolean equals(Object other) {
        CallableReference reference = this;
        if (other != this) {
            if (other instanceof CallableReference) {
                CallableReference that = (CallableReference) other;
                // Equal only when the receivers match by ImmutableSets.areEqual and the reflections
                // match; the kind byte is not compared.
                if (this.arity == that.arity && ImmutableSets.areEqual(this.receiver, that.receiver) && this.createReflection().equals(that.createReflection())) {
                    return true;
                }
            } else if (other instanceof CallableReference) {
                CallableReference self = this.self;
                if (self == null) {
                    ReflectionSupport.factory.getClass();
                    this.self = this;
                } else {
                    reference = self;
                }
                return other.equals(reference);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The receiver is left out of the hash, which stays consistent with equals because equal
        // references have equal reflections.
        return (this.createReflection().hashCode() * 31 + 986734966) * 31 + 1065238079;
    }

    @Override
    public final String toString() {
        CallableReference reference = this.self;
        if (reference == null) {
            ReflectionSupport.factory.getClass();
            this.self = this;
            reference = this;
        }

        String result;
        if (reference != this) {
            result = reference.toString();
        } else {
            result = "function updateEnabledCallbacks (Kotlin reflection is not available)";
        }

        return result;
    }
}
