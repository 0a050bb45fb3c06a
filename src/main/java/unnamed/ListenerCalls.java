/* Counts calls to registered unhandled-key listeners found by UnhandledKeyFinder. */
package unnamed;

public final class ListenerCalls {
    public static int calls;

    public static void invoke() {
        calls++;
    }
}
