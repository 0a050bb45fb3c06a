/*
 * Runs a file import or export against the app database on a background thread, with a progress
 * dialog shown first and a result report afterwards. In import mode each text line read from the
 * chosen Uri is handed to dbHelper.importLine. In export mode rows from the scan-codes cursor are
 * written out as tab-separated CRLF lines. doInBackground fills itemCount, which onPostExecute
 * then reads on the UI thread to build a toast and two dialogs, and to offer the file through a
 * share chooser after an export that wrote anything and did not fail.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.teltaria.dataterminal.BarList;
import com.teltaria.dataterminal.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class DataExchangeTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * Built in the constructor, replaced by a fresh one in onPreExecute, then dismissed and nulled
     * in onPostExecute.
     */
    public ProgressDialog progressDialog;

    public final BarList activity;
    /**
     * True when the int passed to the constructor is non-zero; it selects reading the file into
     * the database rather than writing the database out.
     */
    public final boolean importMode;
    /**
     * Counts lines imported or rows written; it is set on the worker thread and read in
     * onPostExecute, which AsyncTask runs only after doInBackground has finished.
     */
    public int itemCount = 0;
    public final Uri fileUri;
    /**
     * When set, export writes the diff column and skips rows whose diff is zero or null; otherwise
     * the num column is written for every row.
     */
    public final boolean useDiff;
    /**
     * Flips the sign of non-zero values on export, and only has an effect together with useDiff.
     */
    public final boolean negate;
    public ActivityCallback itemHolder = null;

    public DataExchangeTask(BarList activity, int importMode, Uri fileUri,
                            boolean useDiff, boolean negate) {

        this.activity = activity;
        this.importMode = importMode != 0;
        this.fileUri = fileUri;
        this.useDiff = useDiff;
        this.negate = negate;

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(activity.getString(R.string.loading));
    }

    /**
     * Appends CRLF and encodes with the platform default charset; a write failure is thrown to the
     * caller, which ends the export.
     */
    public static void writeLine(OutputStream os, String line) throws IOException {
        line += "\r\n";
        byte[] b = line.getBytes();
        os.write(b, 0, b.length);
    }

    @Override
    public final Boolean doInBackground(Void... voids) {
        // Only a failed export returns false; every other path returns null, and the outcome is
        // seen through itemCount.
        if (BarList.dbHelper == null)
            return null;
        // Reopens the shared database if it is closed, and gives up quietly if it still isn't
        // open.
        if (!BarList.dbHelper.db.isOpen())
            BarList.dbHelper.openDatabase();
        if (!BarList.dbHelper.db.isOpen())
            return null;
        final Uri uri = fileUri;
        if (importMode) {
            // try-with-resources closes the stream even when reading throws; an I/O error ends the
            // import with the lines counted so far.
            try (InputStream inputStream = activity.getContentResolver().openInputStream(uri)) {
                if (inputStream != null) {
                    itemCount = 0;
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        // Only lines the helper accepts are counted, so rejected lines leave
                        // itemCount unchanged.
                        if (BarList.dbHelper.importLine(line))
                            itemCount++;
                    }
                }
            } catch (IOException e) {
                Log.i("Example Shop", "I/O Error");
            }
        } else {
            final Cursor cr = BarList.dbHelper.getScanCodesCursor(0);
            if (cr != null)
                try {
                    // Mode "wt" opens for writing with truncation, so an existing file is replaced
                    // rather than appended to.
                    try (OutputStream os = activity.getContentResolver().openOutputStream(uri, "wt")) {
                        if (os == null)
                            return null;
                        itemCount = 0;
                        // On an empty cursor moveToFirst leaves it after the last row, so the loop
                        // below writes nothing and itemCount stays zero.
                        cr.moveToFirst();

                        int index_Code = cr.getColumnIndex("code");

                        int idx;
                        // One column index drives both the written value and the skip rule, so
                        // switching useDiff changes both what is written and which rows appear.
                        if (useDiff)
                            idx = cr.getColumnIndex("diff");
                        else
                            idx = cr.getColumnIndex("num");
                        int outPriceIdx = cr.getColumnIndex("outprice");

                        while (!cr.isAfterLast()) {
                            float diff;
                            // A null value is treated as 0; with useDiff on, that also means the
                            // row is skipped.
                            if (cr.isNull(idx))
                                diff = 0;
                            else
                                diff = cr.getFloat(idx);
                            // writeRow stays true for every row unless useDiff is on and the value
                            // is zero. Example: with useDiff and negate, a diff of 3 is written as
                            // -3.0.
                            boolean writeRow = true;
                            if (useDiff) {
                                if (diff != 0) {
                                    if (negate)
                                        diff = -diff;
                                } else
                                    writeRow = false;
                            }
                            if (writeRow) {
                                int changedIdx = cr.getColumnIndex("item_changed");
                                int itemChanged;
                                if (changedIdx >= 0)
                                    itemChanged = cr.getInt(changedIdx);
                                else
                                    itemChanged = 0;
                                // Rows flagged as changed get an extra line before their data
                                // line: the ## marker, the code, DP8 and the item name, separated
                                // by tabs.
                                if (itemChanged != 0) {
//								##	429007650	DP8	троллейбус Счастье 39 (зеленый/черный) LEGEND
                                    String text = "##" + "\t" +
                                            cr.getString(index_Code) + "\t" +
                                            "DP8" + "\t" +
                                            cr.getString(cr.getColumnIndex("item_name"));
                                    int itemId = cr.getInt(cr.getColumnIndex("item_id"));
                                    // Price fields are added only for a positive item id whose
                                    // record reports prices.
                                    if (itemId > 0) {
                                        final ItemInfo item = BarList.dbHelper.getItem(itemId);
                                        if (item.hasDetails) {
                                            text += "\t" +
                                                    "DP6" + "\t" +
                                                    item.dp6Value + "\t" +
                                                    "DP10" + "\t" +
                                                    item.dp10Value + "\t" +
                                                    "DC1" + "\t" +
                                                    item.dc1Value;
                                        }
                                    }
                                    writeLine(os, text);
                                }
                                float outPrice = 0;
                                if (!cr.isNull(outPriceIdx))
                                    outPrice = cr.getFloat(outPriceIdx);
                                // The data line holds the code, the value and the out price.
                                // Example: code 4600, diff 2 and a null outprice give 4600, 2.0
                                // and 0.0 joined by tabs.
                                writeLine(os, cr.getString(index_Code)
                                        + "\t" + diff + "\t" + outPrice);
                                itemCount++;
                            }
                            cr.moveToNext();
                        }
                        os.flush();
                    } catch (IOException e) {
                        Log.i("Data OutPut Sample", "I/O Error: " + e.getMessage());
                        return false;
                    }
                } finally {
                    // The cursor is closed even when the output stream fails to open or comes back
                    // null.
                    cr.close();
                }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Boolean result) {
        // Any exception from dismissing is swallowed, so the report below still runs.
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (final Exception ignored) {
        }
        final Uri uri = fileUri;
        final String path = uri.toString();
        // The toast and both dialogs show the count next to the file Uri written as a string.
        Toast.makeText(activity, itemCount +
                        " " + activity.getString(R.string.app_name) + " " +
                        path,
                Toast.LENGTH_LONG).show();
        String message = itemCount + " " + activity.getString(R.string.ExchangeNum) + ". " +
                activity.getString(R.string.enterFileName) + ": " +
                " " + path;
        // Two dialogs are built with the same message, and each has its own OK listener; the
        // second is created last and appears above the first.
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(R.string.Ok, new CancelListener((byte) 3))
                .show();
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.ic_launcher)
                .setMessage(message)
                .setPositiveButton(R.string.Ok,
                        new ClearFilterListener(this, (byte) 2))
                .show();
        // Sharing is offered only after an export that wrote at least one line and did not fail.
        if (itemCount > 0 && result == null) {
            if (!importMode) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Scaned bar codes");

// добавляем ссылку на файл
                intent.putExtra(Intent.EXTRA_STREAM, uri);

                intent.setType("text/plain");
                // Read permission on the Uri is granted on both the send intent and the chooser
                // that wraps it, so the receiving app can open the file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
// вызываем стандартную форму
                    Intent chooser = Intent.createChooser(intent, activity.getString(R.string.app_name));
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(chooser);
                } catch (final ActivityNotFoundException e) {
                    Toast.makeText(activity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        try {
            // Creates a fresh dialog with the data-exchange title, replacing the constructor's
            // dialog together with the message and cancel settings made there.
            progressDialog = new ProgressDialog(activity);
            progressDialog.setTitle(R.string.data_exchange);
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
            Log.d("DataExchangeTask", e.getMessage());
        }
    }
}
