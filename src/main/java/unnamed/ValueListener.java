/*
 * Three callbacks that each receive an int value; the third also receives a float scale.
 */
package unnamed;

public interface ValueListener {
    void onSelected(int value);

    void onRemoved(int value);

    void onScaled(int value, float scale);
}
