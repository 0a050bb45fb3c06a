/*
 * Robolectric tests for two view helpers. One checks that a horizontal scroll position survives a
 * Parcel round trip. The other checks that the unhandled-key finder returns a managed child that
 * carries a listener list under the unhandled-key tag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import com.teltaria.dataterminal.R;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewStateTest {
    @Test
    public void scrollPositionSurvivesTheParcel() {
        HorizontalScrollSavedState saved = new HorizontalScrollSavedState(View.BaseSavedState.EMPTY_STATE);
        saved.scrollPosition = 120;
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds the parcel so the constructor reads from the start rather than the end of the
        // written data.
        parcel.setDataPosition(0);
        assertEquals(120, new HorizontalScrollSavedState(parcel).scrollPosition);
        parcel.recycle();
    }

    @Test
    public void viewWithAnUnhandledKeyListenerIsFound() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        View child = new View(RuntimeEnvironment.getApplication());
        root.addView(child);
        // Gives only the child a non-empty listener list, so the finder should pick the child over
        // the root.
        child.setTag(R.id.tag_unhandled_key_listeners, new ArrayList<>(List.of(new Object())));
        UnhandledKeyFinder finder = new UnhandledKeyFinder();
        // Registers both views as managed by setting the map directly, without going through the
        // finder's normal setup.
        finder.managedViews = new WeakHashMap();
        finder.managedViews.put(root, Boolean.TRUE);
        finder.managedViews.put(child, Boolean.TRUE);
        assertSame(child, finder.findUnhandledKeyView(root));
    }
}
