/* Something that can be cancelled, such as a callback's registration. */
package unnamed;

public interface Cancellable {
    void cancel();
}
