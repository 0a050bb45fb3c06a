/*
 * Annotation kept at runtime so reflection can read the single LifecycleEvent it carries.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeAnnotation
{
    LifecycleEvent value();
}
