/*
 * Exercises export and import through BarList's menu: a menu click, plus a confirm dialog for
 * export, leads to a document request. That request is answered by calling onActivityResult with a
 * file URI from a temporary folder. Export is checked against the tab-separated lines written and
 * against an output stream that fails on every write. Import is checked by counting
 * ItemListActivity's rows, and for a file that does not exist, by counting the items table.
 */
package com.teltaria.dataterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

/** Export of codes to a file and import of a catalogue file, through BarList's menu. */
@RunWith(RobolectricTestRunner.class)
public class FileExchangeTest {
    /**
     * Gives each test a fresh folder that is deleted afterwards.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    BarList barList;

    @Before
    public void open() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        BarList.dbHelper = null;
        barList = Robolectric.buildActivity(BarList.class).setup().get();
    }

    @After
    public void close() {
        BarList.dbHelper = null;
    }

    void menu(int id) {
        shadowOf(barList).clickMenuItem(id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next request BarList started, checks its request code, and answers it with the
     * file as if the user had picked it.
     */
    void answer(int requestCode, File file) {
        ShadowActivity.IntentForResult asked = shadowOf(barList).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        barList.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exportWritesTheScannedCodes() throws Exception {
        // Each exported line is code, num and the third value, tab-separated: 3 and 2.5 become 3.0
        // and 2.5.
        barList.recordItem("4600001", 3f, 2.5f, true);
        barList.recordItem("4600002", 1f, 4f, true);
        menu(R.id.action_upload_file);
        // Confirming the export dialog leads to the document request that answer takes next.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File out = folder.newFile("barcodes.txt");
        // 801 is the request code for the export file.
        answer(801, out);
        assertEquals(List.of("4600001\t3.0\t2.5", "4600002\t1.0\t4.0"), Files.readAllLines(out.toPath()));
    }

    @Test
    public void failedExportOffersNoFile() {
        barList.recordItem("4600001", 3f, 2.5f, true);
        menu(R.id.action_upload_file);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri full = Uri.parse("content://storage/barcodes.txt");
        // Every write to this URI throws, so no byte of the export reaches it.
        shadowOf(barList.getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        // The export request is still asked with 801 before the failing URI is returned.
        assertEquals(801, shadowOf(barList).getNextStartedActivityForResult().requestCode);
        barList.onActivityResult(801, Activity.RESULT_OK, new Intent().setData(full));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast starts with 0 when nothing was written.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("0 "));
        // The last screen asked for is still the file picker: no share chooser followed it.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, shadowOf(barList).getNextStartedActivity().getAction());
    }

    @Test
    public void importedCatalogueIsListed() throws Exception {
        File in = folder.newFile("items.txt");
        // The third line has only four fields, with no unit or group, and is still imported.
        Files.write(in.toPath(), List.of("4700001\tMilk\t1.5\t20\tl\tDairy", "4700002\tCheese\t7\t3\tkg\tDairy", "4700003\tBread\t2\t5"));
        menu(R.id.action_download_file);
        // 802 is the request code for the import file.
        answer(802, in);
        // A new catalogue list reads the imported rows from the shared database.
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.listView.getAdapter().getCount());
    }

    @Test
    public void missingImportFileReportsNoItems() {
        // The file is never created, so opening it fails.
        File missing = new File(folder.getRoot(), "missing.txt");
        menu(R.id.action_download_file);
        answer(802, missing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("0 "));
        assertEquals(0, BarList.dbHelper.queryFirst("select count(*) from items", null).getInt(0));
    }
}
