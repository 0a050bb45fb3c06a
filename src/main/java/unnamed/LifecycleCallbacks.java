/*
 * Three callbacks that take no parameters; the interface itself fixes no order in which they are
 * called.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onFirst();

    void onSecond();

    void onThird();
}
