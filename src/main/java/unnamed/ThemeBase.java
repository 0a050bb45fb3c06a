/* Base of the theme types; DefaultTheme adds nothing to it. */
package unnamed;

public abstract class ThemeBase {
}
