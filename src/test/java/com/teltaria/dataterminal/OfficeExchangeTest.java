/*
 * Tests the TCP exchange with OfficeServer, run on its own thread on the loopback address with a
 * two-item catalogue to serve and a file into which it writes what it receives. The server's
 * address and port go into the Options preferences before any activity starts. Upload and
 * MainActivity's button2 are waited for by polling for up to five seconds, while download is
 * checked right after its confirm.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubs.OfficeServer;

/** TCP exchange with the office stand-in in stubs/, on this machine. */
@RunWith(RobolectricTestRunner.class)
public class OfficeExchangeTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    OfficeServer office;
    Path received;

    @Before
    public void startOffice() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BarList.dbHelper = null;
        Path items = folder.newFile("items.tsv").toPath();
        // Two tab-separated catalogue lines for the server to send on download.
        Files.write(items, List.of("4700001\tMilk\t1.5\t20\tl\tDairy", "4700002\tCheese\t7\t3\tkg\tDairy"));
        // Only a path: the file does not exist until the server has written the upload.
        received = folder.getRoot().toPath().resolve("received.txt");
        // Constructed with port 0; the port actually used is read back through getPort.
        office = new OfficeServer(0, items, received);
        new Thread(office).start();
        // Written with commit so the values are stored before BarList or MainActivity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("Options", 0).edit()
                .putString("IP", "127.0.0.1").putInt("Port", office.getPort()).commit();
    }

    @After
    public void stopOffice() throws Exception {
        office.close();
        BarList.dbHelper = null;
    }

    /**
     * Confirms the latest dialog and lets the work it posts run.
     */
    static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void uploadSendsTheScannedCodes() throws Exception {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        barList.recordItem("4600001", 2f, 1.25f, true);
        // A third value of -1 goes out as 0, as the expected second line shows.
        barList.recordItem("4600002", 1f, -1f, true);
        barList.upload(null);
        yes();
        // Polls every 100 ms for up to five seconds until the server has written the received
        // file.
        for (int i = 0; i < 50 && !Files.exists(received); i++) Thread.sleep(100);
        assertEquals(List.of("4600001\t2.0\t1.25", "4600002\t1.0\t0"), Files.readAllLines(received));
    }

    @Test
    public void downloadFillsTheCatalogue() {
        BarList barList = Robolectric.buildActivity(BarList.class).setup().get();
        barList.download(null);
        yes();
        assertEquals("Cheese", BarList.dbHelper.getItem(BarList.dbHelper.findItemIdByCode("4700002")).itemName);
        // Only the two served items end up in the catalogue.
        assertEquals(2, BarList.dbHelper.queryFirst("select count(*) from items", null).getInt(0));
    }

    @Test
    public void connectButtonShowsTheOfficeAnswer() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String before = activity.priceLabel.getText().toString();
        activity.findViewById(R.id.button2).performClick();
        // The exchange is off the main thread: the click returns before the answer is shown.
        assertEquals(before, activity.priceLabel.getText().toString());
        // Each round sleeps and then idles the main looper, so the answer posted from the
        // background can reach the label.
        for (int i = 0; i < 50 && before.equals(activity.priceLabel.getText().toString()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Hello Android!", activity.priceLabel.getText().toString());
    }
}
