/* Type of a ViewState field; ViewState only holds it. */
package unnamed;

public interface LayoutManager {
}
