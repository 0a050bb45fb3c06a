/* Marks a wrapper view that hosts a collapsible action view (CollapsibleWrapper). */
package unnamed;

public interface CollapsibleView {
}
