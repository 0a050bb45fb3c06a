/* The menu a MenuCallback is told about. */
package unnamed;

public class MenuModel {
}
