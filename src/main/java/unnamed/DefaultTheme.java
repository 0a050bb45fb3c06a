/*
 * Final concrete subclass of ThemeBase that adds no members or behavior.
 */
package unnamed;

public final class DefaultTheme extends ThemeBase {
}
