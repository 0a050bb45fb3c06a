/* The main-immediate scheduler a DispatchHost hands out. */
package unnamed;

public final class DispatchScheduler {
}
