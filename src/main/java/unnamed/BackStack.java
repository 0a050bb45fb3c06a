/* A BackDispatcher's callbacks in the order they were added; the last one added is asked first. */
package unnamed;

import java.util.ArrayList;

public final class BackStack extends ArrayList<OnBackCallback> {
}
