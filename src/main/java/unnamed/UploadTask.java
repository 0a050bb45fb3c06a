/*
 * Runs one TCP exchange with host:port on a background thread, either downloading item lines into
 * the TerminalDatabase or sending scanned codes read from it. onPreExecute shows a non-cancelable
 * progress dialog, records startTime and turns database synchronous mode off.
 * doInBackground connects, sends ITEMS or CODES, streams lines and counts them in itemCount, while
 * onProgressUpdate copies each published string into the dialog. onPostExecute dismisses the
 * dialog, turns synchronous mode back on and reports the count, or an error when the result is
 * negative.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.Toast;

import com.teltaria.dataterminal.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

public final class UploadTask extends AsyncTask<Void, String, Long> {
	public final Context context;
	public final TerminalDatabase db;
	public final String host;
	public final int port;
	/**
	 * itemsMode selects the ITEMS download branch; diffMode makes CODES send the diff column
	 * instead of num and skip rows whose diff is zero.
	 */
	public final boolean itemsMode, diffMode;
	/**
	 * Flips the sign of each sent quantity, but only when diffMode is also set.
	 */
	public final boolean negative;
	/**
	 * startTime is set at the end of onPreExecute and endTime in onPostExecute; their difference
	 * is shown in seconds.
	 */
	public long startTime;
	public long endTime;
    public ProgressDialog progressDialog;
    public Socket socket;
    public ActivityCallback itemHolder = null;

    /**
     * Counts imported lines or sent code lines, and becomes the result when the exchange finishes
     * without an exception.
     */
    public int itemCount = 0;
	
	/**
	 * Any nonzero upload selects itemsMode and quantity selects diffMode, so upload 0 with
	 * quantity true sends the diff column.
	 */
	public UploadTask(Context ctx, String sIp, int sPort, TerminalDatabase db, int upload, boolean quantity, boolean negative) {
        context = ctx;
        this.db = db;
        host = sIp;
        port = sPort;
        this.negative = negative;
        this.itemsMode = upload != 0;
        diffMode = quantity;
	}
	
    @Override
    protected Long doInBackground(Void... params) {
        System.out.println("begin");
        Cursor cursor = null;
        try {
            // The cursor is opened before connecting, in both modes, so both the success path and
            // the exception path below close it.
            cursor = db.getScanCodesCursor(0);
            System.out.println("Connect1" + host + " " + port);
            InetAddress inetAddress = InetAddress.getByName(host);
            socket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(inetAddress, port);
            // Waits at most 3000 ms; a timeout or refused connection is an IOException, caught
            // below, giving -1.
            socket.connect(socketAddress, 3000);
            PrintWriter pw = new PrintWriter(socket.getOutputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            if (itemsMode) {
                // Download the item list: the server answers BEGIN, then one item per line, then END
                pw.println("ITEMS");
                pw.flush();
                String line = reader.readLine();
                // If the first reply is not BEGIN in any letter case, or the stream ends, nothing
                // is imported and the result is 0.
                if (line != null && line.equalsIgnoreCase("BEGIN")) {
                    while (!isCancelled()) {
                        line = reader.readLine();
                        if (line == null || line.equalsIgnoreCase("END")) {
                            break;
                        }
                        String[] parts = line.split("\t");
                        // Only lines with at least three tab fields update the dialog, using the
                        // second field cut to its first 20 characters when longer than 21; every
                        // line still goes to importLine, and the lines it accepts are counted.
                        if (parts != null && parts.length > 2) {
                            if (parts[1].length() > 21)
                                this.publishProgress(parts[1].substring(0, 20));
                            else
                                this.publishProgress(parts[1]);
                        }
                        if (db.importLine(line))
                            itemCount++;
                    }
                }
            } else {
            	pw.println("CODES");
            	pw.flush();
                if (cursor != null) {
                    cursor.moveToFirst();
                    // records and index are floats so the percentage avoids integer division, e.g.
                    // index 3 of 12 records shows 25%. On an empty cursor isAfterLast is already
                    // true, so nothing is sent and the result is 0.
                    float records = cursor.getCount();
                    int iCode = cursor.getColumnIndex("code");
                    float index = 0;
                    int iNum = diffMode ? cursor.getColumnIndex("diff") : cursor.getColumnIndex("num");
                    int iPrice = cursor.getColumnIndex("outprice");
                    while (!cursor.isAfterLast() && !isCancelled()) {
                        double dNumber = cursor.getDouble(iNum);
                        // Rows with diff 0 are skipped in diffMode, yet index still advances so
                        // the percentage follows the row position.
                        if (!diffMode || dNumber != 0.0) {
                            if (negative  && diffMode) {
                                dNumber = -dNumber;
                            }

                            this.publishProgress("Processing " + (int) (100 * (index / records)) + "%");
                            String s;
                            // Without an item_changed column the index is -1 and no ## line is
                            // sent.
                            int item_changed = cursor.getColumnIndex("item_changed");
                            if(item_changed >= 0 && (cursor.getInt(item_changed) != 0)) {
                                // A changed item is preceded by a "##" line carrying its new details
                                s = "##\t"
                                        + cursor.getString(iCode) + "\tDP8\t"
                                        + cursor.getString(cursor.getColumnIndex("item_name"));
                                int item_id = cursor.getInt(cursor.getColumnIndex("item_id"));
                                // Details are appended only for a positive item_id whose ItemInfo
                                // has hasDetails set.
                                if(item_id > 0) {
                                    ItemInfo item = db.getItem(item_id);
                                    if(item.hasDetails) {
                                        s += "\tDP6\t" + item.dp6Value + "\tDP10\t" + item.dp10Value + "\tDC1\t" + item.dc1Value;
                                    }
                                }
                                pw.println(s);
                                pw.flush();
                            }
                            // Each line is code, tab, quantity as a Java double string, tab,
                            // outprice; e.g. code 123 with diff 2 in negative diff mode and price
                            // 9.99 sends 123\t-2.0\t9.99.
                            pw.println(cursor.getString(iCode) + "\t" + dNumber + "\t" + cursor.getString(iPrice));
                            pw.flush();
                            itemCount++;
                        }
                        cursor.moveToNext();
                        index++;
                    }
                    pw.flush();
                } else {
                    return -1l;
                }
            }
            socket.shutdownInput();
            socket.shutdownOutput();
            socket.close();
            if(cursor != null)
                cursor.close();
            return (long)itemCount;
        } catch (UnknownHostException e1) {
            System.out.println(e1.getMessage());
        } catch (IOException e2) {
            System.out.println(e2.getMessage());
        }
        // Reached only after a caught exception; the cursor and the socket are closed here so they
        // are released on failure too.
        if (cursor != null)
        	cursor.close();
        try {
            if (socket != null)
                socket.close();
        } catch (IOException ignored) {
        }
        return -1l;
    }


    @Override
    protected void onPostExecute(Long result) {
        super.onPostExecute(result);
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        // Undoes setSynchronous(false) from onPreExecute whatever the result was.
        TerminalDatabase.setSynchronous(true);

        if(result != null) {
            endTime = System.currentTimeMillis();
            // A negative result shows the error toast; otherwise a toast and a dialog show the
            // count and elapsed time, e.g. result 42 after 2500 ms gives 42, the ExchangeNum text,
            // and (2.5s).
            if (result < 0) {
                Toast.makeText(context, "Error conections!", Toast.LENGTH_LONG).show();
            }
            else {
                Toast.makeText(context, "Ok upload: " + result, Toast.LENGTH_LONG).show();
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.ic_launcher)
                        .setMessage(Long.toString(result) + ' ' + context.getString(R.string.ExchangeNum) + ", (" + (float) (endTime - startTime) / 1000 + "s)")
                        .setPositiveButton(R.string.Ok, new ClearFilterListener(this, (byte) 0))
                        .show();
            }

        }
    }

	
	
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getString(R.string.loading));
            // Back presses and outside touches cannot dismiss the dialog, so in this class it is
            // closed only in onPostExecute.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (progressDialog != null) {
                progressDialog.show();
            }
            TerminalDatabase.setSynchronous(false);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        if (progressDialog != null) {
            // Only the first value is shown; each publishProgress call in doInBackground passes a
            // single string.
            progressDialog.setMessage(values[0]);
        }
        super.onProgressUpdate(values);
    }
}
