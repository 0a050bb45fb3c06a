/*
 * Work whose result an AsyncResultRunnable posts back.
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ResultCallable extends Callable<Object> {
}
