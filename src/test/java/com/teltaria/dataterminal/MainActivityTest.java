/*
 * Checks MainActivity's start screen: the order and labels of its buttons, that the code-list
 * button opens BarList, and how the scan round trip and button3 set the price label. The first
 * test also prints the button row to standard output.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ConnectionStarter;

/** Also the README's start: it launches MainActivity and prints the buttons on its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheButtonsAndTheCodeListOpensBarList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All buttons are expected under the connect button's parent and are read in child order.
        ViewGroup root = (ViewGroup) activity.connectButton.getParent();
        StringBuilder screen = new StringBuilder("MainActivity:");
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button) screen.append(" [").append(((Button) child).getText()).append(']');
        }
        System.out.println(screen);
        // Fixes both the labels and their order.
        assertEquals("MainActivity: [Scan] [Connect] [Reset] [Code list]", screen.toString());

        activity.findViewById(R.id.buttonCodeList).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BarList.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void scanButtonAsksForAScanAndShowsTheAnswer() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The connect button field starts the scan request checked below.
        activity.connectButton.performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConnectionStarter.ACTION_SCAN, scan.getAction());

        Intent answer = new Intent().putExtra("SCAN_RESULT", "4600001").putExtra("SCAN_RESULT_FORMAT", "EAN_13");
        // A successful answer is shown as code, format and a third part, which is null here.
        activity.onActivityResult(ConnectionStarter.REQUEST_CODE, MainActivity.RESULT_OK, answer);
        assertEquals("4600001 EAN_13 null", activity.priceLabel.getText().toString());
        // A cancelled answer leaves the label unchanged.
        activity.onActivityResult(ConnectionStarter.REQUEST_CODE, MainActivity.RESULT_CANCELED, new Intent());
        assertEquals("4600001 EAN_13 null", activity.priceLabel.getText().toString());

        activity.findViewById(R.id.button3).performClick();
        // button3 sets the label to 1.0.
        assertEquals("1.0", activity.priceLabel.getText().toString());
    }
}
