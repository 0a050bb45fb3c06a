/*
 * What holds an action bar's navigation: a toolbar whose display options can be set.
 */
package unnamed;

public interface NavigationHost {
    void setDisplayOptions(int options);
}
