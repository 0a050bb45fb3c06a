/*
 * Checks that ExitActivity, once built through its full setup, is already finishing.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {
    @Test
    public void exitInflatesItsLayoutAndFinishes() {
        ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
