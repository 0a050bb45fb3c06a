/*
 * The controller slot of a ConnectionManager; nothing reads it yet.
 */
package unnamed;

public final class Controller {
}
